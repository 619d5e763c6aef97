/*
 * Turns the raw options JSON of each agent parameter into typed lists, then groups a list of
 * parameters by name into the config for one feature. Each toXConfigData call first runs
 * parseOptionsData on every element, then picks entries by fixed configName keys; keys absent from
 * the list give null fields. parseOptionsData changes the object in place and empties
 * configOptions on success, so it is meant to run once per object.
 */
package com.bridevan.ospark.common.bean

import com.google.gson.JsonObject
import app.common.GsonHelper

/**
 * Splits configOptions into plain strings and option objects; a second call finds configOptions
 * null and replaces both lists with empty ones.
 */
fun AgentParamsConfigData.parseOptionsData() {
    val stringList = mutableListOf<String>()
    val list = mutableListOf<AgentParamsConfigOptionsData>()
    runCatching {
        this.configOptions?.let { jsonElement ->
            //不为空
            val jsonArray = jsonElement.let {
                // A non-array options value is not an error: both lists end up empty.
                if (it.isJsonArray) {
                    it.asJsonArray
                } else {
                    null
                }
            }

            jsonArray?.forEach {
                if (it.isJsonNull) {
                    return@forEach
                }
                // Numbers, booleans and nested arrays fall through every branch and are dropped.
                if (it.isJsonPrimitive && it.asJsonPrimitive.isString) {
                    //String
                    it.asString.let { value ->
                        if (value != null) {
                            stringList.add(value)
                        }
                    }
                    return@forEach
                }

                if (it.isJsonObject) {
                    //object
                    val jsonObject: JsonObject = it.asJsonObject
                    list.add(
                        AgentParamsConfigOptionsData().apply {
                            this.name = GsonHelper.getString(jsonObject, "name")
                            this.placeholder = GsonHelper.getString(jsonObject, "placeholder")
                            this.icon = GsonHelper.getString(jsonObject, "icon")
                            // Blank or missing code and title fall back to name, so
                            // {"name":"Anime"} gives code and title "Anime"; the four fallback
                            // fields are never null, at worst empty.
                            this.code = GsonHelper.getString(jsonObject, "code").orEmpty()
                                .ifBlank { GsonHelper.getString(jsonObject, "name").orEmpty() }
                            this.title =
                                GsonHelper.getString(jsonObject, "title").orEmpty().ifBlank {
                                    GsonHelper.getString(jsonObject, "name").orEmpty()
                                }
                            // Audio and image keys fill videoUrl and coverImageUrl when the
                            // primary keys are blank.
                            this.videoUrl =
                                GsonHelper.getString(jsonObject, "video_url").orEmpty()
                                    .ifBlank {
                                        GsonHelper.getString(jsonObject, "audio").orEmpty()
                                    }
                            this.coverImageUrl =
                                GsonHelper.getString(jsonObject, "cover_image_url").orEmpty().ifBlank {
                                    GsonHelper.getString(jsonObject, "image").orEmpty()
                                }
                            // A value Gson cannot read as the requested type throws here, which
                            // sends the whole call to onFailure and loses every option parsed so
                            // far.
                            this.needInputText =
                                jsonObject.get("need_input_text")?.asBoolean
                            this.needImageNums =
                                jsonObject.get("need_image_nums")?.asInt
                        }
                    )
                    return@forEach
                }
            }

        }
    }.onSuccess {
        this@parseOptionsData.optionsStringList = stringList
        this@parseOptionsData.optionsList = list
        // Dropping the raw JSON after a good parse is what makes repeated calls yield empty lists.
        this@parseOptionsData.configOptions = null
    }.onFailure {
        // configOptions is kept on failure, so a later call can try again.
        this@parseOptionsData.optionsStringList = null
        this@parseOptionsData.optionsList = null
    }

}

fun List<AgentParamsConfigData>.toImageConfigData(): ImageConfigData {
    forEach { it.parseOptionsData() }

    // If two entries share a configName, the later one wins.
    val map = this@toImageConfigData.associateBy { it.configName }
    return ImageConfigData(
        styleConfig = map["style"],
        aspectRatioConfig = map["aspect_ratio"],
        editTypeConfig = map["photo_edit_type"],
    )
}

fun List<AgentParamsConfigData>.toVideoConfigData(): VideoConfigData {
    forEach { it.parseOptionsData() }

    val map = this@toVideoConfigData.associateBy { it.configName }
    return VideoConfigData(
        aspectRatioConfig = map["aspect_ratio"],
        durationConfig = map["duration"],
        videoEffectConfig = map["video_effect"],
    )
}

fun List<AgentParamsConfigData>.toMusicConfigData(): MusicConfigData {
    forEach { it.parseOptionsData() }

    val map = this@toMusicConfigData.associateBy { it.configName }
    return MusicConfigData(
        musicStyleConfig = map["style"],
        vocalsConfig = map["vocals"],
        sceneConfig = map["scene"],
    )
}

fun List<AgentParamsConfigData>.toPodcastConfigData(): PodcastConfigData {
    forEach { it.parseOptionsData() }

    val map = this@toPodcastConfigData.associateBy { it.configName }
    return PodcastConfigData(
        languageConfig = map["language"],
        hostConfig = map["host"],
        inputTypeConfig = map["input_type"],
    )
}

fun List<AgentParamsConfigData>.toTranslateConfigData(): TranslateConfigData {
    forEach { it.parseOptionsData() }

    val map = this@toTranslateConfigData.associateBy { it.configName }
    return TranslateConfigData(
        sourceLanguageConfig = map["source_language"],
        targetLanguageConfig = map["target_language"],
    )
}
