/*
 * Wraps one Play Billing client to load product details and purchases for both subscriptions and
 * one-time products, then checks, acknowledges and verifies purchases and stores the results in
 * BillingStore. `billingClient` must be assigned before `startConnection`; the platform then calls
 * `onBillingSetupFinished`, which starts the detail and purchase queries. Each query pair runs
 * subscriptions first, then one-time products, and merges the two results with
 * `mergeBillingResults`. Purchase updates from the platform are passed to the listeners at once
 * and are then re-checked on the IO scope, so listeners hear a verified success or a failure per
 * new purchase.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.android.billingclient.api.BillingClient.ProductType.INAPP
import com.android.billingclient.api.BillingClient.ProductType.SUBS
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import billing.callback.ListenerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import verifier.LocalPurchaseVerifier
import verifier.RemotePurchaseVerifier

/**
 * MyBillingCore：
 * 负责处理Google Play内购功能的核心代码，封装subscriptions和inapp的逻辑
 */
object MyBillingCore : PurchasesUpdatedListener, BillingClientStateListener {

    // 实例化的BillingClient
    lateinit var billingClient: BillingClient

    /**
     * Every suspend query and verification below switches to this IO dispatcher, so callers may
     * call them from the main thread.
     */
    val dispatcher = Dispatchers.IO

    /**
     * The callbacks from the billing client are not suspend functions, so they start their work in
     * this shared scope.
     */
    val scope = CoroutineScope(dispatcher)

    // 检查Client是否已准备好
    fun isReady(): Boolean {
        // Checking `isInitialized` first avoids the exception Kotlin throws when an unassigned
        // lateinit property is read, so this returns false before the client is set.
        return ::billingClient.isInitialized && billingClient.isReady
    }

    // 连接BillingClient
    fun startConnection() {
        // The client must already be assigned, because reading the lateinit property here throws
        // if it is not; this object gets the setup and disconnect callbacks.
        billingClient.startConnection(this)
    }

    // 合并两个billing result，以表示产品和订阅查询结果是否都成功
    fun mergeBillingResults(
        subBillingResult: BillingResult,
        iapBillingResult: BillingResult
    ): BillingResult {
        // 两者不一致时：都不是OK则返回ERROR，否则返回OK
        val responseCode =
            if (subBillingResult.responseCode != iapBillingResult.responseCode) {
                // When the codes differ, any OK wins: sub OK (0) with iap ERROR (6) gives OK, and
                // two different failures such as 2 and 3 give ERROR.
                if (subBillingResult.responseCode != OK && iapBillingResult.responseCode != OK) ERROR
                else OK
            } else {
                // Equal codes pass through unchanged, so two identical failures keep their
                // specific code.
                subBillingResult.responseCode
            }
        // Concatenate debug message to give extra context
        val debugMessage =
            if (subBillingResult.debugMessage == iapBillingResult.debugMessage)
                // Identical messages are kept once, so an empty message on both sides stays empty
                // and does not become a prefixed pair.
                subBillingResult.debugMessage
            else
                "sub: " + subBillingResult.debugMessage + " iap: " + iapBillingResult.debugMessage

        return BillingResult.newBuilder()
            .setResponseCode(responseCode)
            .setDebugMessage(debugMessage)
            .build()
    }

    // 查询订阅与内购的产品信息
    suspend fun queryAllProductDetails() {
        withContext(dispatcher) {
            // The two queries run one after the other, not in parallel, and both must finish
            // before the handler runs.
            val subResult = queryProductDetails(SUBS)
            val inappResult = queryProductDetails(INAPP)
            val productDetailsList = ArrayList<ProductDetails>()
            // A null product list from either query adds nothing, so a failed type still lets the
            // other type's products through.
            subResult.productDetailsList?.let { productDetailsList.addAll(it) }
            inappResult.productDetailsList?.let { productDetailsList.addAll(it) }
            handleProductDetails(
                mergeBillingResults(subResult.billingResult, inappResult.billingResult),
                productDetailsList
            )
        }
    }

    // 查询订阅与内购的已购买产品，newPurchases为本次新购买的产品
    suspend fun queryAllPurchases(newPurchases: List<Purchase>? = null) {
        withContext(dispatcher) {
            // As with product details, subscriptions are queried before one-time products, and the
            // merged list keeps that order.
            val subResult = queryPurchases(SUBS)
            val inappResult = queryPurchases(INAPP)
            val purchases = ArrayList<Purchase>().apply {
                addAll(subResult.purchasesList)
                addAll(inappResult.purchasesList)
            }
            handlePurchases(
                mergeBillingResults(subResult.billingResult, inappResult.billingResult),
                purchases,
                newPurchases
            )
        }
    }

    // 查询指定类型的产品信息
    suspend fun queryProductDetails(type: String): ProductDetailsResult {
        // 根据类型选择不同产品id集
        val productIds = when (type) {
            // Only SUBS and INAPP are accepted; any other type string throws before the client is
            // called.
            SUBS -> BillingStore.config.subsIds
            // 一次性商品
            INAPP -> BillingStore.config.oneTimeIds
            else -> throw IllegalStateException("Invalid product type")
        }

        // 创建queryProductDetailsParams
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                // Every configured id is sent with the same product type, so one call covers a
                // single type only.
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(type)
                    .build()
            })
            .build()

        return billingClient.queryProductDetails(queryParams)
    }

    // 查询指定类型的已购买产品
    suspend fun queryPurchases(type: String): PurchasesResult {
        // Only the product type is set, so the result holds the purchases the client reports for
        // that type.
        val queryParams = QueryPurchasesParams.newBuilder().setProductType(type)
        return billingClient.queryPurchasesAsync(queryParams.build())
    }

    // 包括订阅与内购的产品信息查询结果处理
    suspend fun handleProductDetails(
        billingResult: BillingResult,
        productDetailsList: ArrayList<ProductDetails>,
    ) {
        ListenerHolder.notifyProductDetails(billingResult, productDetailsList)

        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        // 检查是否OK，OK则继续，否则结束
        if (responseCode == OK) {
            // 把Details转为Map（productId，productDetail）
            val detailsMap = productDetailsList.associateBy { it.productId }

            // The stored map is replaced as a whole and only on OK, so a failed query leaves the
            // earlier details in place. If two details share a product id, `associateBy` keeps the
            // last one.
            BillingStore.productDetails.apply {
                clear()
                putAll(detailsMap)
            }

            // 检查是否与配置中的productIds数量一致
            val receivedProductIds = detailsMap.size
            // The size comparison only adds a debug line when the counts match; a mismatch is not
            // logged or reported.
            val expectedProductIds = BillingStore.config.allProductIds().size
            if (receivedProductIds == expectedProductIds) {
                BillingLog.d("Products: Found $receivedProductIds Products as expected")
            }
        } else {
            BillingLog.e("Products query error: $responseCode $debugMessage")
        }
    }

    // 包括订阅与内购的已购买产品查询结果处理
    suspend fun handlePurchases(
        billingResult: BillingResult,
        purchases: ArrayList<Purchase>,
        newPurchases: List<Purchase>?,
    ): List<Purchase> {
        // Listeners see the raw merged result and the unverified list before acknowledgement and
        // verification start.
        ListenerHolder.notifyPurchasesQueried(billingResult, purchases)
        return processPurchases(billingResult, purchases, newPurchases)
    }

    // 包括订阅与内购的已购买产品展示和处理逻辑
    suspend fun processPurchases(
        billingResult: BillingResult,
        purchases: List<Purchase>,
        newPurchases: List<Purchase>?,
    ): List<Purchase> {
        // A purchase whose products span both sets lands in both filtered lists; these lists only
        // feed the count in the log line.
        val subPurchases = purchases.filter { purchase ->
            purchase.products.any { productId ->
                val config = BillingStore.config
                productId in config.extraSubsIds + config.subsIds
            }
        }
        val inappPurchases = purchases.filter { purchase ->
            purchase.products.any { it in BillingStore.config.oneTimeIds }
        }
        // 暂无消耗型商品
        val consumables = ArrayList<Purchase>()

        if (billingResult.responseCode == OK) {
            BillingLog.d("Purchases: ${subPurchases.size} sub, ${inappPurchases.size} one-time iap, ${consumables.size} consumable iap")
        } else {
            BillingLog.e("Purchase query error: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }

        // Acknowledgement runs whatever the response code is and before verification, for each
        // purchased, unacknowledged item, and its result is not checked.
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }
        }

        // 消耗型商品购买后直接消耗
        val consume = true
        consumables.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                consumePurchase(purchase)
            }
        }

        // 验证购买的商品列表
        val verifiedPurchases = verifyPurchases(purchases)
        if (consume) {
            BillingStore.updatePurchases(verifiedPurchases - consumables.toSet())
        } else {
            BillingStore.updatePurchases(verifiedPurchases)
        }

        // Callers with no new purchases, such as the setup query, get the verified list without
        // any per-purchase success or failure notice.
        if (newPurchases == null) {
            return verifiedPurchases
        }

        // 通知本次购买的验证结果
        newPurchases.forEach { purchase ->
            if (verifiedPurchases.contains(purchase)) {
                // Membership uses `Purchase` equality, so a new purchase counts as verified only
                // if the verifier returned an equal object.
                ListenerHolder.notifyPurchaseSuccess(purchase)
            } else {
                // Each purchase that fails verification raises its own failure notice with this
                // fixed code and message.
                val failedResult = BillingResult.newBuilder()
                    .setResponseCode(9527)
                    .setDebugMessage("Verify failed, please check your PurchaseVerifier for details")
                    .build()
                ListenerHolder.notifyPurchaseFailure(failedResult)
                BillingLog.e("${purchase.products.first()} verify failed, please check your PurchaseVerifier for details")
            }
        }
        return verifiedPurchases
    }

    // 消耗购买信息
    suspend fun consumePurchase(purchase: Purchase): BillingResult {
        // 消耗成功后是否重新查询购买记录
        val requery = false

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)

        // Only the inner billing result is kept; the returned token is dropped.
        val billingResult = billingClient.consumePurchase(consumeParams.build()).billingResult

        if (billingResult.responseCode == OK && requery) {
            queryAllPurchases()
        }
        return billingResult
    }

    // 确认购买信息
    suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)

        // The call is suspended until the client answers, but the returned result is discarded.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
    }

    // 验证购买信息的不同方式跳转
    suspend fun verifyPurchases(
        purchasesList: List<Purchase>
    ): List<Purchase> {
        // With no verifier configured, every purchase is treated as verified and returned as
        // given.
        val verifier = MyBilling.purchaseVerifier ?: return purchasesList
        // An empty list returns early so neither verifier is called with nothing to check.
        if (purchasesList.isEmpty()) {
            return emptyList()
        }

        // The local verifier is asked about each purchase in turn, while the remote verifier
        // receives the whole list in one call and decides which ones to return.
        val verifiedPurchases = when (verifier) {
            is LocalPurchaseVerifier -> withContext(dispatcher) {
                purchasesList.filter { verifier.verify(it) }
            }
            is RemotePurchaseVerifier -> withContext(dispatcher) {
                verifier.verify(purchasesList)
            }
        }

        // Like the product count check, this only logs when nothing was rejected; rejections are
        // reported later per new purchase.
        if (verifiedPurchases.size == purchasesList.size) {
            BillingLog.d("Verify: ${verifiedPurchases.size} Products were verified as expected")
        }
        return verifiedPurchases
    }

    // 购买更新回调：通知监听者，并按结果码处理
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        // Listeners are called synchronously on the callback thread, and a null list is passed as
        // empty so they never get null.
        ListenerHolder.listeners.forEach { listener ->
            listener.onPurchasesUpdated(billingResult, purchases ?: emptyList())
        }
        val responseCode: Int = billingResult.responseCode
        val debugMessage: String = billingResult.debugMessage
        BillingLog.d("Purchase updated: $responseCode $debugMessage")

        // The work moves to the IO scope because re-querying and verifying suspend.
        scope.launch {
            when (responseCode) {
                // On OK the whole purchase set is re-queried and the platform's new purchases are
                // passed along, so only those raise success or failure notices.
                OK -> queryAllPurchases(purchases)
                USER_CANCELED -> ListenerHolder.notifyUserCanceled()
                else -> ListenerHolder.notifyPurchaseFailure(billingResult)
            }
        }
    }

    // BillingClient信息记录
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode: Int = billingResult.responseCode
        val debugMessage: String = billingResult.debugMessage
        BillingLog.d("BillingClient: Setup finished, $responseCode $debugMessage")

        // Ask the Play Store for a list of products available for sale and any purchases
        // associated with the user. These tasks can be done in parallel to reduce latency.
        scope.launch {
            // The two child coroutines let detail and purchase queries overlap; both are launched
            // whatever code setup returned.
            launch {
                queryAllProductDetails()
            }
            launch {
                queryAllPurchases()
            }
        }

        // 根据结果码通知连接状态
        if (billingResult.responseCode == OK) {
            // Readiness is signalled right away, without waiting for the queries launched above.
            ProductDetailsHelper.onBillingClientReady()
        } else if (billingResult.responseCode == BILLING_UNAVAILABLE) {
            ProductDetailsHelper.onBillingClientReady()
        } else {
            ProductDetailsHelper.onNotReady()
        }
    }

    // 与Billing服务断开连接
    override fun onBillingServiceDisconnected() {
        // After a disconnect, only the helper is told the client is not ready; no reconnection is
        // attempted here.
        ProductDetailsHelper.onNotReady()
    }
}
