package app.minolio

import vf.c_2

/**
 * operateParams is nullable, so callers must handle actions without parameters.
 */
data class ScreenAutomationActionPayload(
    @c_2("operate_type") val operateType: String = "",
    @c_2("operate_params") val operateParams: ScreenAutomationOperateParams? = null
)
