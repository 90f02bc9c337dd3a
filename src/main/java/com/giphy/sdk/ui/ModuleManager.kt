package com.giphy.sdk.ui

import java.util.concurrent.ConcurrentHashMap

class ModuleManager {
    /**
     * Module registry
     */
    val moduleRegistry = ModuleRegistry(this)

    /**
     * Logger
     */
    @PublishedApi
    internal var logger: LevelLogger = DefaultLogger()

    /**
     * Definition set
     */
    val modules = HashSet<KoinModule>()

    /**
     * Properties storage
     */
    val properties = ConcurrentHashMap<String, Any>()


    /**
     * Creates the single instances that are marked to be created at start
     */
    fun dispatchStart() {
        // Creates the core instance if it is absent. Only a root core scope eagerly resolves
        // singletons flagged createdAtStart.
        moduleRegistry.apply {
            if (_coreInstance == null) {
                this.createCoreInstance()
            }
            val coreScope = this.requireCoreInstance()
            if (coreScope.scopeDefinition.isRoot) {
                val store = coreScope.instanceStore
                store.instances.values
                    .filterIsInstance<SingletonFactory<*>>()
                    .filter { it.definition.options.isCreatedAtStart }
                    .forEach { it.resolve(KoinScopeHolder(store.owner, store.scope, null)) }
            }
        }
    }





    /**
     * Load the modules
     * @param modules  modules to load
     */
    fun loadModules(modules: List<KoinModule>) {
        // Locked so concurrent loads cannot interleave set updates and registration. A module
        // loaded twice is stored once in the set, but registerModules still receives it again.
        synchronized(this) {
            this.modules.addAll(modules)
            moduleRegistry.registerModules(modules)
        }
    }

}
