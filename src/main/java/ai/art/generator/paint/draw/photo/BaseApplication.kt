package ai.art.generator.paint.draw.photo

import ai.art.generator.paint.draw.photo.constants.FEEDBACK_BASE_URL
import ai.art.generator.paint.draw.photo.database.BaseDatabase
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import app.viewmodel.GlobalViewModel
import app.attrs.InstallReferrerListener
import app.attrs.PushMessageHandler
import billing.MyBilling
import com.android.installreferrer.api.InstallReferrerClient
import com.lorrivel.CipherHeaderInterceptor
import com.tencent.mmkv.MMKV
import helpers.ActivityUtils
import okhttp3.OkHttpClient
import push.MessagingRegistry
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdkconfig.AdSdkConfig
import java.util.concurrent.TimeUnit

/**
 * The Application that the manifest names: started first, it holds the app-wide singletons that
 * screens and helpers reach through the companion.
 */
class BaseApplication : Application() {

    /** The Room caches (styles, inspirations, prompts, filters, reface, home, custom photos). */
    val database: BaseDatabase by lazy {
        Room.databaseBuilder(this, BaseDatabase::class.java, "base_database")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * The ad start-up callbacks: SplashActivity registers `adConfig`, MainActivity `adConfigBackup`,
     * and the end of ad SDK start-up calls both back.
     */
    var adConfig: AdSdkConfig? = null
    var adConfigBackup: AdSdkConfig? = null

    /** The Install Referrer connection, open until the referrer is logged. */
    var installReferrerClient: InstallReferrerClient? = null

    /** The app-wide GlobalViewModel: one for the life of the process, in the app's own store. */
    val globalViewModel: GlobalViewModel by lazy {
        ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(this))[GlobalViewModel::class.java]
    }

    /** Activities started and not yet stopped. */
    private var startedActivities = 0

    /** True while one of the app's activities is visible. */
    val isForeground: Boolean
        get() = startedActivities > 0

    override fun onCreate() {
        super.onCreate()
        current = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        MMKV.initialize(this)
        ad.sdk.core.AdSdkStartup.start(this)
        registerActivityLifecycleCallbacks(ActivityUtils)
        MyBilling.init(this)
        // Pushes that arrive while the app runs reach the app's handler.
        MessagingRegistry.listeners.add(PushMessageHandler(this))
        // The install referrer is logged once; InstallReferrerListener ends the connection.
        if (MMKV.defaultMMKV().decodeBool("needLogInstallReferred", true)) {
            installReferrerClient = InstallReferrerClient.newBuilder(this).build().also {
                it.startConnection(InstallReferrerListener(it, this))
            }
        }
    }

    companion object {
        private lateinit var current: BaseApplication

        /** Callers reach the app both as `instance` and as `getInstance()`. */
        val instance: BaseApplication
            @JvmName("instanceProperty") get() = current

        @JvmStatic
        fun getInstance(): BaseApplication = current

        /** The app-wide GlobalViewModel, reached from any context. */
        @JvmStatic
        fun globalViewModel(context: Context?): GlobalViewModel = current.globalViewModel

        /** The same application, as some callers name it. */
        val app: BaseApplication
            get() = current

        /** The app's server. A setting (system property `api.base.url`); runs point it at the stand-in. */
        private const val API_BASE_URL = "https://api.service.example/"

        /** One OkHttp client for both hosts; it signs each request's headers. */
        private val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(CipherHeaderInterceptor(current))
                .build()
        }

        private val retrofits = HashMap<String, Retrofit>()

        /** The Retrofit (Gson converter) for a base URL, built once per URL. */
        private fun retrofitFor(baseUrl: String): Retrofit = synchronized(retrofits) {
            retrofits.getOrPut(baseUrl) {
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        }

        /** Retrofit on the API host; Java and Kotlin callers also reach it as `getApiRetrofit()`. */
        @JvmStatic
        val apiRetrofit: Retrofit
            get() = retrofitFor(System.getProperty("api.base.url", API_BASE_URL))

        /** Retrofit on the feedback host (setting `feedback.base.url`). */
        @JvmStatic
        val feedbackRetrofit: Retrofit
            get() = retrofitFor(System.getProperty("feedback.base.url", FEEDBACK_BASE_URL))
    }
}
