/*
 * Combines five unrelated roles in one class, chosen by the constructor and recorded in kind. Kind
 * 4 looks up object constructors, kind 1 tracks requests, kind 0 picks a context-backed strategy
 * by platform level, kind 2 restores saved state for a registry owner, and kind 3 builds a Glide
 * registry on demand. The fields source and store hold different objects for each role, and every
 * method casts them to what its role expects, so calling a method on a holder of another kind
 * fails with ClassCastException. The active flag is reused per role: an option for the constructor
 * lookup, the attached flag for saved state, and a recursion guard for get. For kind 2,
 * performRestore2 must come before the owner reaches STARTED, and it attaches first if
 * performAttach2 has not run.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Trace

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.m0_2
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

import com.bumptech.glide.Glide
import com.google.gson.ReflectionAccessFilter
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken

import constructors.FailingConstructor
import hashed.HashedCreator
import iterable.EntryIterator
import lists.ListCreator
import providers.ContextProvider
import queues.QueueCreator
import reflect.ReflectionUtil
import registry.RegistryFactory
import sorted.SortedCreator
import strategy.Api24Strategy
import supplier.CachingSupplier
import supplier.ValueSupplier
import tracing.Tracer

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap

class ObjectHolder : ValueSupplier {
    /**
     * The main object for the role: the creator map (kind 4), a weakly keyed request set (kind 1),
     * the chosen strategy (kind 0), the saved-state owner (kind 2) or the Glide instance (kind 3).
     */
    @JvmField
    val source: Any

    /**
     * The second object for the role: the list given to the access-filter check (kind 4), a
     * strongly held HashSet (kinds 0 and 1), the SavedStateRegistry (kind 2) or the module list
     * (kind 3).
     */
    @JvmField
    val store: Any

    // Selects which role this holder plays; set by the constructors.
    @JvmField
    val kind: Int

    /**
     * Its meaning depends on kind. For kind 4 it is the verifyElements option, for kind 2 it is
     * true once attached, for kind 3 it is true only while get runs, and for kind 1 toString
     * reports it as isPaused.
     */
    @JvmField
    var active: Boolean = false

    /**
     * verifyElements is kept in active and read only at the last fallback of
     * createInstanceCreator.
     */
    constructor(map: Map<*, *>, verifyElements: Boolean, strictness: List<*>) {
        this.kind = 4
        this.source = map
        this.active = verifyElements
        this.store = strictness
    }

    /**
     * Requests are tracked in two sets, one that holds them weakly and one that holds them
     * strongly, and removeRequest clears both.
     */
    constructor() {
        this.kind = 1
        this.source = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
        this.store = HashSet<Any>()
    }

    /**
     * The callback receives this before source is assigned, so it must not read source during
     * construction. From API 24 upward Api24Strategy is used, below that LegacyStrategy, and both
     * share one caching supplier around the context provider.
     */
    constructor(context: Context) {
        this.kind = 0
        this.store = HashSet<Any>()
        val contextProvider = ContextProvider(context, 3)
        val cachingSupplier = CachingSupplier(contextProvider)
        val callback = HolderCallback(this)
        this.source =
            if (Build.VERSION.SDK_INT >= 24) Api24Strategy(
                cachingSupplier,
                callback
            ) else LegacyStrategy(context, cachingSupplier, callback)

    }

    /**
     * The registry starts unattached and active is false, so the first performRestore2 call
     * attaches it.
     */
    constructor(fragment: SavedStateRegistryOwner) {
        this.kind = 2
        this.source = fragment
        this.store = SavedStateRegistry()
    }


    constructor(
        glide: Glide, modules: ArrayList<*>, annotationModule: Tracer?
    ) {
        this.kind = 3
        this.source = glide
        this.store = modules
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ObjectHolder? = null

        /**
         * The volatile field plus the second null check inside the lock means that concurrent
         * first callers create exactly one holder. The application context is used so the
         * singleton keeps no reference to a shorter-lived context.
         */
        @JvmStatic
        fun getInstance(context: Context): ObjectHolder {
            if (instance == null) {
                synchronized(ObjectHolder::class.java) {
                    if (instance == null) {
                        instance =
                            ObjectHolder(context.applicationContext)
                    }
                }
            }
            return instance!!
        }

        /**
         * Interfaces are tested first because reflection also reports them as abstract, so the
         * order keeps the interface message for them. Concrete classes give null.
         */
        @JvmStatic
        fun describeUninstantiable(c: Class<*>): String? {
            val modifiers: Int = c.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c.name
            } else if (Modifier.isAbstract(modifiers)) {
                return ("Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                        + c.name
                        + "\n"
                        + "See "
                        + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class")
            }
            return null
        }
    }

    /**
     * A null request counts as removed and returns true. Otherwise it is removed from both sets,
     * and it is cleared only if one of them held it. For example, a request found only in the weak
     * set returns true and is cleared, while a request in neither set returns false and is left
     * untouched.
     */
    fun removeRequest(request: com.bumptech.glide.request.c_2?): Boolean {
        if (request == null) {
            return true
        }
        var currentRequestRemoved: Boolean =
            (this.source as MutableSet<Any?>).remove(request)
        // Avoid short circuiting.
        currentRequestRemoved =
            (this.store as HashSet<Any?>).remove(request) || currentRequestRemoved
        val isRemoved = currentRequestRemoved
        if (isRemoved) {
            request.clear()
        }
        return isRemoved
    }


    /**
     * Tries the stages in a fixed order and returns the first non-null result: registered creators
     * (rejected), enum set and map types, a reflective no-args constructor, default collection and
     * map implementations, an interface or abstract error, and finally a fallback chosen by the
     * filter result and active.
     */
    fun createInstanceCreator(token: TypeToken<*>): ObjectConstructor<*> {
        val type: Type = token.b
        val map = this.source as Map<Any?, Any?>

        // A registered instance creator is rejected with a ClassCastException.
        if (map[type] != null) {
            throw ClassCastException()
        }
        val rawType: Class<*> = token.a
        if (map[rawType] != null) {
            throw ClassCastException()
        }

        val junk: ObjectConstructor<*>? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            com.google.android.gms.internal.common.h_2(type, 9)
        } else if (rawType == EnumMap::class.java) {
            com.google.gson.internal.c_2(type)
        } else {
            null
        }
        if (junk != null) {
            return junk
        }

        // The filter result is computed once from the store list and is reused by the constructor
        // stage and the final fallback.
        val filterResult = com.google.gson.internal.a_2.f(this.store as List<*>)
        val junk3: ObjectConstructor<*>? = run {
            // Abstract classes skip the constructor lookup and fall through to the collection and
            // map checks, and a class with no no-args constructor does the same.
            if (!Modifier.isAbstract(rawType.modifiers)) {
                val constructor: Constructor<*> = try {
                    rawType.getDeclaredConstructor()
                } catch (e: NoSuchMethodException) {
                    return@run null
                }

                // When the filter is not ALLOW, the constructor is rejected if the accessibility
                // check fails, or under BLOCK_ALL if it is not public. Otherwise it is used as is,
                // without calling setAccessible.
                if (filterResult != ReflectionAccessFilter.FilterResult.ALLOW &&
                    (!com.google.gson.internal.l_2.a.a(null, constructor) || filterResult == ReflectionAccessFilter.FilterResult.BLOCK_ALL && !Modifier.isPublic(
                        constructor.modifiers
                    ))
                ) {
                    val message = ("Unable to invoke no-args constructor of " + rawType
                            + "; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible."
                            + " Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or"
                            + " adjust the access filter.")
                    return@run com.google.common.base.s_2(message, 3, false)
                } else if (filterResult == ReflectionAccessFilter.FilterResult.ALLOW) {
                    // Reading the field makes sure ReflectionUtil is initialized.
                    val factory = ReflectionUtil.factory
                    // A failing setAccessible call is turned into an error message instead of an exception.
                    val errorMessage: String? = try {
                        constructor.isAccessible = true
                        null
                    } catch (e: Exception) {
                        ("Failed making constructor '" + ReflectionUtil.describe(constructor)
                                + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                                + e.message + ReflectionUtil.troubleshootingSuffix(e))
                    }
                    if (errorMessage != null) {
                        return@run FailingConstructor(errorMessage, 3)
                    }
                }

                // Reached under ALLOW after setAccessible succeeded, or under a restricting filter
                // that still permits this constructor.
                return@run m0_2(constructor, 19)
            }
            null
        }
        if (junk3 != null) {
            return junk3
        }

        // More specific interfaces are tested before their supertypes. SortedSet comes before Set,
        // and ConcurrentNavigableMap comes before both ConcurrentMap and SortedMap, since it is
        // also a SortedMap. Reordering would pick a creator for the wrong kind of collection.
        val junk2: ObjectConstructor<*>? = if (Collection::class.java.isAssignableFrom(rawType)) {
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                SortedCreator(23)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                HashedCreator(23)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                QueueCreator(24)
            } else {
                ListCreator(24)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                SortedCreator(24)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                HashedCreator(24)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                QueueCreator(25)
            } else {
                // For other maps the first type argument decides. Map<Int, X> gives
                // ListCreator(25), while Map<String, X> or a raw, non-parameterized Map gives
                // SortedCreator(25).
                if (type is ParameterizedType && !String::class.java.isAssignableFrom(
                        TypeToken<Any>(type.actualTypeArguments[0]).a
                    )
                ) {
                    ListCreator(25)
                } else {
                    SortedCreator(25)
                }
            }
        } else {
            null
        }

        if (junk2 != null) {
            return junk2
        }

        // Only types that matched none of the earlier stages get here, so interfaces and abstract
        // classes that are not collections or maps get a descriptive error.
        val junk1 = describeUninstantiable(rawType)
        if (junk1 != null) {
            return com.google.gson.internal.b_2(junk1)
        }

        // Under ALLOW the active flag chooses between the q_2 creator and a constructor that fails
        // with the message below. Any other filter result always fails.
        return if (filterResult == ReflectionAccessFilter.FilterResult.ALLOW) {
            if (this.active) {
                com.google.android.gms.internal.location.q_2(rawType, 6)
            } else {
                val exceptionMessage =
                    ("Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled."
                            + " Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or"
                            + " enabling usage of JDK Unsafe may fix this problem.")
                // A class with no declared constructors at all gets an extra hint about keeping
                // its no-args constructor in the build configuration.
                val fullMessage = if (rawType.declaredConstructors.isEmpty()) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.j(
                        exceptionMessage,
                        " Or adjust your R8 configuration to keep the no-args constructor of the class."
                    )
                } else {
                    exceptionMessage
                }
                FailingConstructor(fullMessage, 2)
            }
        } else {
            val exceptionMessage =
                ("Unable to create instance of " + rawType
                        + "; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an"
                        + " InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection.")
            com.google.common.base.s_2(exceptionMessage, 2, false)
        }
    }

    /**
     * The owner's lifecycle must still be INITIALIZED. The method registers two lifecycle
     * observers, refuses a registry that is already attached, then marks both the registry and
     * this holder attached so that performRestore2 does not attach again.
     */
    fun performAttach2() {
        val owner = this.source as SavedStateRegistryOwner
        val lifecycle = owner.lifecycle

        check((lifecycle as LifecycleRegistry).c == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }

        lifecycle.a(androidx.savedstate.a_2(owner, 0))

        val registry = this.store as SavedStateRegistry
        if (registry.b) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }

        lifecycle.a(androidx.savedstate.b_2(registry))

        registry.b = true
        this.active = true
    }

    /**
     * Attaches first if needed, then requires that the owner is not yet STARTED and that the
     * registry has not been restored before. A null savedState, or one without the key, leaves the
     * restored bundle null.
     */
    fun performRestore2(savedState: Bundle?) {
        if (!this.active) {
            performAttach2()
        }

        val owner = this.source as SavedStateRegistryOwner
        val lifecycle = owner.lifecycle as LifecycleRegistry
        val currentState = lifecycle.c

        check(!currentState.isAtLeast(Lifecycle.State.STARTED)) { "performRestore cannot be called when owner is $currentState" }

        val registry = this.store as SavedStateRegistry
        if (!registry.b) {
            throw IllegalStateException("You must call performAttach() before calling performRestore(Bundle).")
        }

        check(!registry.d) { "SavedStateRegistry was already restored." }

        registry.c = savedState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        registry.d = true
    }

    /**
     * Starts from restored state that no provider has taken yet, then overwrites it with each
     * registered provider's fresh bundle under the provider's name. If nothing is left, outBundle
     * gets no entry, so a later restore reads null.
     */
    fun performSave(outBundle: Bundle) {
        val registry = this.store as SavedStateRegistry

        val components = Bundle()
        val savedState = registry.c
        if (savedState != null) {
            components.putAll(savedState)
        }

        val repository = registry.a
        val iterator = EntryIterator(repository)
        repository.iterators.put(iterator, false)
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>

            val name = entry.key as String
            val value = entry.value as SavedStateRegistry.SavedStateProvider

            components.putBundle(name, value.saveState())
        }

        if (!components.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components)
        }
    }

    /**
     * Setting active before building makes a nested get call throw instead of recursing. The
     * finally block resets the flag and ends the trace section even when creation throws.
     */
    override fun get(): Any {
        if (this.active) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Tracer.beginSection("Glide registry")
        this.active = true
        try {
            return RegistryFactory.create(
                this.source as Glide,
                this.store as ArrayList<*>
            )
        } finally {
            this.active = false
            Trace.endSection()
        }
    }

    /**
     * Kind 1 reports the tracked request count and the active flag, kind 4 prints the creator map,
     * and the other kinds use the default text.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "${super.toString()}{numRequests=${(this.source as Set<*>).size}, isPaused=${this.active}}"
            4 -> {
                (this.source as Map<*, *>).toString()
            }

            else -> super.toString()

        }
    }
}
