/*
 * Keeps four untyped slots whose meaning depends on the constructor used, so each method casts
 * them to its own role and fails with ClassCastException under a different setup. Built with 7, it
 * dispatches calls: queue holds waiting calls, pending the running ones, listener another deque
 * counted as running. promoteAndExecute moves calls into pending and runs them on a lazily made
 * thread pool, and finished removes them and promotes again. Other setups track keyed references
 * on a single-thread executor, wrap action-mode callbacks, forward analytics events with a latch
 * handshake, or assemble an EventScheduler; getInstance keeps one shared instance.
 */
package app.dispatch2

import actionmode.ActionModeWrapper
import actionmode.CompatActionMode
import analytics.EventLogger
import analytics.EventReceiver

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.A_2
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.s_2
import androidx.core.os.d_2
import androidx.fragment.app.k_2
import androidx.fragment.app.v0_2

import backend.BackendLookup

import com.bumptech.glide.load.engine.a_2
import com.bumptech.glide.load.engine.l_2
import com.bumptech.glide.load.engine.q_2
import com.bumptech.glide.load.engine.r_2
import com.bumptech.glide.load.engine.w_2
import com.google.android.gms.internal.common.h_2
import com.google.common.util.concurrent.C_2

import factory.ValueFactory
import functions.TwoArgFunction
import httputil.HttpUtil
import httputil.NamedThreadFactory

import java.io.InterruptedIOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import logging.CrashLogger
import menuitem.CompatMenuItem

import okhttp3.internal.connection.f_2
import okhttp3.internal.connection.i_2

import provider.ValueProvider
import runnables.TaskRunnable
import scheduling.EventScheduler
import scheduling.JobPlanner
import store.EventStorage
import tasks.TaskRunner
import threads.PoolThreadFactory

class SeriesItemBinding(
    @JvmField var service: Any?,
    @JvmField var queue: Any?,
    @JvmField var pending: Any?,
    @JvmField var listener: Any?
    ) : d_2, ValueFactory, EventLogger, EventReceiver {

    constructor(i: Int) : this(
        null, null, null, null)  {
        // Only 7 builds the three dispatcher deques; every other value builds the
        // reference-tracking setup.
        when (i) {
            7 -> {
                queue = ArrayDeque<f_2>()
                pending = ArrayDeque<f_2>()
                listener = ArrayDeque<f_2>()
            }

            else -> {
                val executor = Executors.newSingleThreadExecutor(
                PoolThreadFactory(1)
                )
                // The map and reference queue are assigned before the task starts, so the
                // TaskRunnable given this finds them in place.
                queue = HashMap<q_2, a_2>()
                pending = ReferenceQueue<Any?>()
                service = executor
                (service as Executor).execute(TaskRunnable(this, 12))
            }
        }
    }

    constructor(
        channel: kotlinx.coroutines.channels.e,
        first: TwoArgFunction,
        second: TwoArgFunction,
        continuation: kotlinx.coroutines.h_2
    ) : this(null, null, null, null) {
        service = channel
        queue = first
        pending = second
        listener = continuation
    }

    constructor() : this(null, null, null, null)


    fun putJob(key: q_2, job: r_2) {
        synchronized(this) {
            // The new entry is registered with the ReferenceQueue in pending; a replaced entry
            // gets its c cleared, so releaseReference later finds no value for it and skips the
            // callback.
            val ref = a_2(key, job, pending as ReferenceQueue<Any?>)
            val old = (queue as HashMap<q_2, a_2>).put(key, ref)
            old?.let {
                it.c = null
                it.clear()
            }
        }
    }

    override fun b() {
        // Cancels a running animation: the view's animation is cleared and its transition in the
        // container ended before k_2.a() runs and the verbose log names the operation.
        val view = service as View
        view.clearAnimation()
        val container = queue as ViewGroup
        container.endViewTransition(view)
        (pending as k_2).a()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v(
                "FragmentManager",
                "Animation from operation " + listener as v0_2
                        + " has been cancelled."
            )
        }
    }
    /** Sends the given bundle to Firebase Analytics. */
    override fun logEvent(bundle: Bundle?) {
        // Locking on pending lets one event wait at a time; the latch is stored before c(bundle)
        // is called, so an _ae callback arriving on another thread during that call is still
        // counted.
        synchronized(pending!!) {
            val logger = CrashLogger.instance
            logger.debug("Logging event _ae to Firebase Analytics with params $bundle")

            listener = CountDownLatch(1)
            (service as h_2).c(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // Waits at most 500 units of the TimeUnit kept in queue; a timeout only logs a
                // warning and the method returns normally.
                if (((listener) as CountDownLatch).await(500, queue as TimeUnit)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                android.util.Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.", null
                )
            }
            // With the latch cleared, onEvent returns early for any later event.
            listener = null
        }
    }
    override fun onEvent(bundle: Bundle?, s: String?) {
        // With no latch waiting the event is ignored, and only the name "_ae" releases it.
        val latch = listener as CountDownLatch? ?: return
        if ("_ae" == s) latch.countDown()
    }
    fun releaseReference(resource: a_2) {
        // The entry is removed by key under the lock, but when b is set the r_2 is built and
        // passed to the l_2 in listener only after the lock is released.
        val r: w_2?
        synchronized(this) {
            (queue as HashMap<q_2, a_2>).remove(resource.a)
            if (!resource.b) {
                return
            }
            r = resource.c
        }

        if (r != null) {
            val result = r_2(r, true, false, resource.a, listener as l_2)
            (listener as l_2).f(resource.a, result)
        }
    }

    @Synchronized
    fun executorService(): ExecutorService {
        // Created on first use: zero core threads, no upper thread bound, 60-second idle
        // keep-alive and a SynchronousQueue, so each task goes straight to an idle thread or a new
        // one.
        if ((service as ThreadPoolExecutor?) == null) {
            val keepAliveTime = 60L
            val unit = TimeUnit.SECONDS
            val workQueue = SynchronousQueue<Runnable>()
            val name = "${HttpUtil.clientName} Dispatcher"
            val threadFactory = NamedThreadFactory(name, false)
            service = ThreadPoolExecutor(0, Int.MAX_VALUE, keepAliveTime, unit, workQueue, threadFactory)
        }
        return service as ThreadPoolExecutor
    }

    /** Used by [finished] to signal completion. */
    fun finishCall(calls: ArrayDeque<Any?>, call: Any?) {
        // A call missing from the deque raises AssertionError; promotion runs after the lock is
        // released so a freed slot is filled at once.
        synchronized(this) {
            if (!calls.remove(call)) throw AssertionError("Call wasn't in-flight!")
            noteCallFinished()
        }
        promoteAndExecute()
    }
    override fun get(): Any {
        // Each argument is read fresh from its provider on every call; pending is read through C_2
        // while the other three slots are ValueProviders.
        return EventScheduler((service as ValueProvider).get() as Executor,
            (queue as ValueProvider).get() as BackendLookup,
            (pending as C_2).get() as JobPlanner,
            (listener as ValueProvider).get() as EventStorage)
    }

    fun finished(call: f_2) {
        // Decrementing the call's counter before removal frees its per-host slot for the promotion
        // that follows.
        call.b.decrementAndGet()
        finishCall(pending as ArrayDeque<Any?>, call)
    }

    fun getActionModeWrapper(callback: CompatActionMode): ActionModeWrapper {
        // Searches by identity of the wrapped callback, skipping nulls; on a miss a new wrapper is
        // created and cached, so each callback maps to one wrapper.
        val actionModes = pending as ArrayList<ActionModeWrapper?>
        val count = actionModes.size
        for (i in 0 until count) {
            val mode = actionModes[i]
            if (mode != null && mode.wrapped === callback) {
                return mode
            }
        }
        val mode = ActionModeWrapper((queue as Context), callback)
        actionModes.add(mode)
        return mode
    }

    @Synchronized
    fun noteCallFinished() {}

    @Synchronized
    fun noteRunningCount() {}

    @Synchronized
    fun noteHostCount() {}

    fun onActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean {
        // The menu item gets a fresh s_2 wrapper on each click, unlike menus, which
        // onCreateActionMode caches.
        return (service as ActionMode.Callback).onActionItemClicked(getActionModeWrapper(mode), s_2(
            /* appContext = */ queue as Context,
            /* object = */ item as CompatMenuItem
        )
        )
    }

    fun onCreateActionMode(mode: CompatActionMode, menu: m_2): Boolean {
        val wrappedCallback = service

        // The collection in listener caches one A_2 wrapper per m_2 menu, so repeated calls reuse
        // it.
        val r = listener as androidx.collection.r_2
        var wrappedMenu = r[menu] as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = A_2((/* appContext = */ queue as Context), menu)
            r.put(menu, wrappedMenu)
        }
        return (wrappedCallback as ActionMode.Callback).onCreateActionMode(getActionModeWrapper(mode), wrappedMenu)
    }

    /** Promotes eligible calls from [queue] to [pending] and runs them. */
    fun promoteAndExecute() {
        // Calls are picked under the lock but executed after it is released, so the executor and
        // callbacks never run while the monitor is held.
        val executableCalls = mutableListOf<f_2>()
        synchronized(this) {
            val i = (queue as ArrayDeque<f_2>).iterator()
            while (i.hasNext()) {
                val call = i.next()

                // A full pool of 64 ends the scan, while a call whose counter b is already 5 is
                // skipped and stays queued; with 63 running and queue [A with b=5, B with b=2], A
                // remains and B becomes the 64th.
                if ((pending as ArrayDeque<f_2>).size >= 64) break // Max capacity

                 noteRunningCount()
                if (call.b.get() >= 5) continue // Host max capacity.
                 noteHostCount()
                i.remove()
                call.b.incrementAndGet()
                executableCalls.add(call)
                (pending as ArrayDeque<f_2>).add(call)
            }
            runningCallsCount()
        }

        for (i in executableCalls.indices) {
            val asyncCall = executableCalls[i]
            val executor = executorService()
            val realCall: i_2 = asyncCall.c
            var success = false
            try {
                executor.execute(asyncCall)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                realCall.h(ioException)
                asyncCall.a.b(realCall, ioException)
            } finally {
                if (!success) {
                    realCall.a.a.finished(asyncCall)
                }
            }
        }
    }

    @Synchronized
    fun runningCallsCount(): Int {
        // Running calls are those in pending plus those in the listener deque.
        return (pending as ArrayDeque<*>).size + (listener as ArrayDeque<*>).size
    }
    companion object{
        @JvmField
        var instance: SeriesItemBinding? = null
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context,callback: TaskRunner): SeriesItemBinding {
            // Only the first call builds the instance, from the application context; later calls
            // ignore their context and callback and return that same instance.
            if (SeriesItemBinding.instance == null) {
                val applicationContext = context.applicationContext
                val instance1 = SeriesItemBinding(
                    service = ChargingTracker(applicationContext,callback),
                    queue = BatteryTracker(applicationContext,callback),
                    pending = NetworkTracker(applicationContext,callback),
                    listener = StorageTracker(applicationContext,callback)
                    )
                SeriesItemBinding.instance = instance1
            }
            return SeriesItemBinding.instance!!
        }
    }
}
