package com.yymobile.core.medal

/** Stand-ins for the host's medal data, as the medal server sends it with a chat message. */
open class MedalBaseEntry(val parserType: Int, val note: String) {
    open fun isTail() = false
}

class MedalTailEntry(parserType: Int, note: String, val userMedalWallMaxPriorityId: Int, val actMedalInfo: ActMedalInfo?) :
        MedalBaseEntry(parserType, note) {
    override fun isTail() = true
}

class ActMedalInfo(@JvmField val url: String?)

class MedalTrueLoveEntry(parserType: Int, note: String, @JvmField val paoSaoGroupName: String, @JvmField val paoSaoGroupLevel: Int) :
        MedalBaseEntry(parserType, note)

/** Stand-in for the host's medal state: whether the message being parsed carries an act medal. */
class MedalCenter {
    var isActMedal = false

    companion object {
        private val INSTANCE = MedalCenter()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

/** Stand-in for the host's medal model registry: makes a new model of the class registered for a parser type. */
class MedalModelFactory {
    private val models = HashMap<Int, Class<*>>()

    fun injectMedalModel(parserType: Int, model: Class<*>) {
        models[parserType] = model
    }

    fun getSpannableModelInstance(parserType: Int): Any? = models[parserType]?.getDeclaredConstructor()?.newInstance()
}
