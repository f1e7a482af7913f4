package ads

import app.sync.SyncState
import app.core.BackgroundRunnable
import app.core.TaskDispatcher
import app.dispatch2.IntentProcessor
import app.dispatch2.NetworkStateTracker
import app.handlers.ListenerHandler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Log
import com.google.android.gms.internal.ads.Q4
import com.google.android.gms.internal.ads.zzawk
import com.google.android.gms.internal.ads.zzayl
import com.google.android.gms.internal.ads.zzdw
import com.google.android.gms.internal.ads.zzei
import com.google.android.gms.internal.ads.zzflu
import com.google.android.gms.internal.ads.zzoi
import com.google.android.gms.internal.ads.zzon
import com.google.android.play.core.install.zza
import com.google.firebase.messaging.FirebaseMessaging
import app.registry.ListenerRegistry
import app.listener.InstallStateListener
import app.logging.LogManager

/**
 * Shared broadcast receiver; [kind] selects how the broadcast is handled and what [target] is.
 */
class BannerBroadcastReceiver : BroadcastReceiver {

    /**
     * The no-argument form selects kind 4, the connectivity-sync path, which expects target to be
     * set before a broadcast arrives.
     */
    constructor() : super() {
        this.kind = 4
    }

    /**
     * Kind decides which cast onReceive applies to target, so target must be of the type that
     * kind's branch expects, or a ClassCastException is thrown.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3) || (android.os.Build.VERSION.SDK_INT == 23 && Log.isLoggable(
                "FirebaseMessaging", 3
            ))
        ) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

        val syncState = target as SyncState
        val firebaseMessaging = syncState.messaging as FirebaseMessaging
        // Registration goes through the messaging object's b, and kind 4 unregisters through the
        // same object.
        firebaseMessaging.b.registerReceiver(this, intentFilter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            4 -> {
                // A null target means an earlier connected broadcast already handled this
                // receiver, so later broadcasts return here.
                val state = target as SyncState? ?: return
                if ((state.isDeviceConnected())) {
                    if (Log.isLoggable("FirebaseMessaging", 3) || (android.os.Build.VERSION.SDK_INT == 23 && Log.isLoggable(
                            "FirebaseMessaging", 3
                        ))
                    ) {
                        Log.d(
                            "FirebaseMessaging", "Connectivity changed. Starting background sync."
                        )
                    }
                    val syncState = target as SyncState
                    // The sync starts with a 0L argument, and the receiver then removes itself.
                    // Clearing target makes any broadcast that was already queued a no-op.
                    FirebaseMessaging.b(syncState, 0L)
                    ((target as SyncState).messaging as FirebaseMessaging).b.unregisterReceiver(this)
                    target = null
                }
            }

            0 -> (target as OverTypeOneViewHolder).onBroadcast()

            1 -> (target as AdLoaderListener).onBroadcast()

            2 -> (target as FbNativeAdListener).onBroadcast()

            3 -> {
                val util = target as TaskDispatcher
                // The work is handed to the shared executor, so onReceive returns without waiting
                // for it.
                TaskDispatcher.executor.execute(BackgroundRunnable(util, 2))
                return
            }

            5 -> (target as ListenerHandler).onBroadcast()

            6 -> (target as zzawk).c()

            7 -> (target as zzayl).c(3)

            8 -> {
                var networkType = 0
                // If there is no ConnectivityManager, networkType stays 0 and is still reported
                // below.
                val connectivityManager =
                    context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    try {
                        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

                        if (activeNetwork != null && activeNetwork.isConnected) {
                            when (activeNetwork.type) {
                                ConnectivityManager.TYPE_WIFI -> networkType = 2
                                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeNetwork.subtype) {
                                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> networkType = 3
                                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> networkType = 4
                                    TelephonyManager.NETWORK_TYPE_LTE -> networkType = 5
                                    TelephonyManager.NETWORK_TYPE_IWLAN -> networkType = 2
                                    // NR reports 9 only when zzei.zza is at least 29. Otherwise it
                                    // falls back to 0.
                                    TelephonyManager.NETWORK_TYPE_NR -> if (zzei.zza >= 29) {
                                        networkType = 9
                                    } else {
                                        networkType = 0
                                    }

                                    else -> networkType = 6
                                }

                                ConnectivityManager.TYPE_WIMAX -> networkType = 5
                                ConnectivityManager.TYPE_ETHERNET -> networkType = 7
                                else -> networkType = 8
                            }
                        } else {
                            // A missing or disconnected network reports 1, which is different from
                            // the 0 used when the state could not be read.
                            networkType = 1
                        }
                    } catch (e: SecurityException) {
                        // Reading network info without permission reports 0 instead of failing the
                        // broadcast.
                        networkType = 0
                    }
                }
                val sdkInt = zzei.zza
                val networkTypeReporter = target as zzdw
                // Only an LTE result (5) with zzei.zza of at least 31 goes on to the telephony
                // callback path. Every other case is reported directly.
                if ((sdkInt < 31) || (networkType != 5)) {
                    zzdw.a(networkTypeReporter, networkType)
                    return
                }
                try {
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    if (telephonyManager == null) {
                        throw NullPointerException()
                    }
                    // The callback is registered and then removed right away. Any failure,
                    // including a missing TelephonyManager, falls back to reporting plain LTE (5).
                    val telephonyCallback = Q4(networkTypeReporter)
                    telephonyManager.registerTelephonyCallback(
                        context.mainExecutor, telephonyCallback
                    )
                    telephonyManager.unregisterTelephonyCallback(telephonyCallback)
                } catch (runtimeException: RuntimeException) {
                    zzdw.a(networkTypeReporter, 5)
                }
                return
            }

            9 -> {
                // Only screen-off and screen-on change state. b records the last screen-off flag
                // passed to zzd.
                if (intent!!.action!!.equals(Intent.ACTION_SCREEN_OFF)) {
                    val screenStateHandler = target as zzflu
                    screenStateHandler.zzd(
                        true, screenStateHandler.c
                    )
                    screenStateHandler.b = true
                    return
                } else {
                    if (!intent.action!!.equals(Intent.ACTION_SCREEN_ON)) {
                        return
                    }
                    val screenStateHandler2 = target as zzflu
                    screenStateHandler2.zzd(
                        false, screenStateHandler2.c
                    )
                    screenStateHandler2.b = false
                    return
                }
            }

            10 -> {
                // The sticky value that is replayed when the receiver registers is ignored, so
                // only real changes reach the handler.
                if (!isInitialStickyBroadcast) {
                    val adResultHandler = target as zzon
                    adResultHandler.a(
                        zzoi.b(
                            context,
                            intent,
                            adResultHandler.h,
                            adResultHandler.g
                        )
                    )
                }
                return
            }

            11 -> {
                val listenerRegistry = target as ListenerRegistry
                val packageName = context!!.getPackageName()
                // Install broadcasts for other packages are logged and dropped.
                if (!(packageName == intent!!.getStringExtra("package.name"))) {
                    listenerRegistry.logger.g(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                    return
                }
                listenerRegistry.logger.g("List of extras in received intent:")
                // An intent with no extras throws here.
                for (str in intent.extras!!.keySet()) {
                    listenerRegistry.logger.g(
                        "Key: %s; value: %s", str, intent.extras!!.get(str)
                    )
                }
                val logger = listenerRegistry.logger
                logger.g("List of extras in received intent needed by fromUpdateIntent:")
                logger.g(
                    "Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0)
                )
                logger.g(
                    "Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0)
                )
                // Missing extras default to 0 or 0L.
                val i = intent.getIntExtra("install.status", 0)
                val bundleExtra = intent.getLongExtra("bytes.downloaded", 0L)
                val bundleExtra2 = intent.getLongExtra("total.bytes.to.download", 0L)
                val intExtra = intent.getIntExtra("error.code", 0)
                val stringExtra = intent.getStringExtra("package.name")
                val installState = zza(
                    i,
                    bundleExtra,
                    bundleExtra2,
                    intExtra,
                    stringExtra
                )
                listenerRegistry.logger.g(
                    "ListenerRegistryBroadcastReceiver.onReceive: %s", installState
                )
                // Listeners are copied under the registry lock, so a listener that unregisters
                // during onStateUpdate does not disturb the loop.
                synchronized(listenerRegistry) {
                    for (listener in HashSet<Any?>(
                        listenerRegistry.listeners
                    )) {
                        (listener as InstallStateListener).onStateUpdate(installState)
                    }
                }
                return
            }

            // A null intent is ignored.
            12 -> intent?.let {
                (target as IntentProcessor<*>).onBroadcastReceive(
                    it
                )
            }

            else -> if (intent != null && intent.action != null && intent.action!!.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogManager.get().debug(
                    NetworkStateTracker.TAG, "Network broadcast received"
                )
                val dispatcher = target as NetworkStateTracker
                // Any other action is ignored. The current state is re-read on each connectivity
                // broadcast rather than taken from the intent.
                dispatcher.setState(dispatcher.readState())
            }
        }
    }

    /**
     * kind is fixed at construction. target is mutable because kind 4 clears it.
     */
    val kind: Int
    var target: Any? = null
}
