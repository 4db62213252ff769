package com.caldedex.libseeuid.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.caldedex.libseeuid.ui.activity.SDKHomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.LayoutIds

internal class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.splash)
        // Waits 2000 ms, then opens the home screen and finishes so the splash is not left on the
        // back stack. Destroying the splash first cancels the wait.
        lifecycleScope.launch {
            delay(2000)
            startActivity(Intent(this@SplashActivity, SDKHomeActivity::class.java))
            finish()
        }
    }

    companion object
}
