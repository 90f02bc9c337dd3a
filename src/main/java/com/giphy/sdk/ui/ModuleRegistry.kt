package com.giphy.sdk.ui

import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeDefinition

/**
 * Keeps the manager's core scope and a factory for every definition of the modules it registers:
 * a singleton factory for Single definitions, a new-instance factory for the others.
 */
class ModuleRegistry(private val manager: ModuleManager) {
    private val koin = Koin()

    var _coreInstance: CoreScope? = null

    fun createCoreInstance() {
        val definition = ScopeDefinition(ScopeDefinition.ROOT_SCOPE_QUALIFIER, true)
        _coreInstance = CoreScope(definition, InstanceStore(koin, Scope(ScopeDefinition.ROOT_SCOPE_ID, definition, koin)))
    }

    /**
     * Throws IllegalStateException when createCoreInstance has not run.
     */
    fun requireCoreInstance(): CoreScope = _coreInstance ?: error("No core instance has been created")

    @Suppress("UNCHECKED_CAST")
    fun registerModules(modules: List<KoinModule>) {
        // The core scope is created on first use, so modules can register before it exists.
        if (_coreInstance == null) createCoreInstance()
        val store = requireCoreInstance().instanceStore
        for (definition in modules.flatMap { it.rootScope.definitions }) {
            val bean = definition as BeanDefinition<Any?>
            // The key is the class name and qualifier, e.g. "java.lang.String:" with no qualifier.
            // A later definition with the same key replaces the earlier one.
            val key = "${bean.primaryType.java.name}:${bean.qualifier?.value.orEmpty()}"
            // Single gets one shared instance; any other kind gets a new instance each time.
            store.instances[key] = if (bean.kind == Kind.Single) SingletonFactory(koin, bean) else FactoryDefinition(koin, bean)
        }
        manager.logger.debug("registered ${store.instances.size} definitions")
    }
}
