package com.yymobile.core.pluginsconfig

/** Stand-in for the host's plug-in config core, which the server configures. */
interface IPluginPropertyCore {
    fun getCustomerConfig(key: String, def: Any?): Any?
}

/** Answers from the configs a run sets, else the default. */
class PluginPropertyCoreImpl : IPluginPropertyCore {
    val configs = HashMap<String, Any>()

    override fun getCustomerConfig(key: String, def: Any?) = configs[key] ?: def
}

enum class PluginPropertyKey(val key: String) {
    OpenAnchorCardSignLayout("open_anchor_card_sign_layout")
}
