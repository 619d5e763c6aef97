package com.bridevan.ospark.ui.home.selronia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The home feed's "all agents" screen: recent agents and the grid of every agent (SelroNiaAllAgentsFragment). */
class SelroNiaAllAgentsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SelroNiaAllAgentsFragment.newInstance())
                .commit()
        }
    }
}
