package billing

import ai.art.generator.paint.draw.photo.constants.OLD_SUB_ID_ONE_WEEK
import ai.art.generator.paint.draw.photo.constants.OLD_SUB_ID_ONE_YEAR
import ai.art.generator.paint.draw.photo.constants.PURCHASE_ID_LIFETIME
import ai.art.generator.paint.draw.photo.constants.PURCHASE_ID_ONETIME_60
import ai.art.generator.paint.draw.photo.constants.SUB_ID_ONE_WEEK
import ai.art.generator.paint.draw.photo.constants.SUB_ID_ONE_YEAR
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.util.concurrent.ConcurrentHashMap

/**
 * The purchases store: the products the app sells, their queried details, and the user's verified
 * purchases, also as LiveData (observed under several names).
 */
object BillingStore {

    class Config(
        val subsIds: List<String>,
        val extraSubsIds: List<String>,
        val oneTimeIds: List<String>,
    ) {
        fun allProductIds(): List<String> = subsIds + extraSubsIds + oneTimeIds
    }

    class ProductIds(config: Config) {
        // Products on sale now.
        val availableProductIds: List<String> = config.subsIds + config.oneTimeIds
        // Subscriptions, the old ones included.
        val subscriptionIds: List<String> = config.subsIds + config.extraSubsIds
        val allProductIds: List<String> = config.allProductIds()
    }

    val config = Config(
        subsIds = listOf(SUB_ID_ONE_WEEK, SUB_ID_ONE_YEAR),
        extraSubsIds = listOf(OLD_SUB_ID_ONE_WEEK, OLD_SUB_ID_ONE_YEAR),
        oneTimeIds = listOf(PURCHASE_ID_LIFETIME, PURCHASE_ID_ONETIME_60),
    )

    val productIds = ProductIds(config)

    val productDetails: MutableMap<String, ProductDetails> = ConcurrentHashMap()

    @Volatile
    var purchases: List<Purchase> = emptyList()
        private set

    // The purchases a subscription change starts from.
    val oldPurchases: List<Purchase>
        get() = purchases

    private val purchasesData = MutableLiveData<List<Purchase>>(emptyList())
    private val productIdsData = MutableLiveData<List<String>>(emptyList())

    val purchaseLiveData: LiveData<List<Purchase>> get() = purchasesData
    val purchaseState: LiveData<List<Purchase>> get() = purchasesData
    val stateLiveData: LiveData<List<Purchase>> get() = purchasesData
    val proStatus: LiveData<List<Purchase>> get() = purchasesData
    val subscriptionState: LiveData<List<Purchase>> get() = purchasesData

    // The owned product ids.
    val liveData: LiveData<List<String>> get() = productIdsData

    // The LiveData get each update on the main thread as a task of its own (postValue would hold
    // back every later update if one posted task never ran, as when a test host drops its queue).
    fun updatePurchases(list: List<Purchase>) {
        purchases = list
        Handler(Looper.getMainLooper()).post {
            purchasesData.value = list
            productIdsData.value = list.flatMap { it.products }
        }
    }
}
