/*
 * Works as an invisible trampoline: it passes the "action" extra to AppNavigator, then finishes
 * itself after 800 ms with both transition animations turned off.
 */
package com.bridevan.ospark.provider

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.AppNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OPDataActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("dbg  OPDataActivity onCreate----------------------")
        // 禁用进入动画
        overridePendingTransition(0, 0)

        // 处理action参数
        val action = intent.getStringExtra("action")
        // A missing extra becomes an empty string, so nothing is navigated but the activity still
        // finishes.
        showMessageAndFinish(action ?: "")
    }

    fun showMessageAndFinish(action: String) {
        // 处理action
        if (action.isNotEmpty()) {
            AppNavigator.handleAction(this, action)
        }
        // 延迟关闭，同时禁用关闭动画
        lifecycleScope.launch {
            // The delay runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            delay(800)
            finish()
            // 再次确保禁用退出动画
            overridePendingTransition(0, 0)
        }
    }
}
