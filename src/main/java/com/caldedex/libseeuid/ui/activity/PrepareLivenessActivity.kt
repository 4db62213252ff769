package com.caldedex.libseeuid.ui.activity

import android.content.Intent
import app.ui.binding.ThreeButtonBinding
import base.BaseActivity

/**
 * Tells the user what the liveness check asks; Start opens it, Back closes this screen.
 */
class PrepareLivenessActivity : BaseActivity<ThreeButtonBinding>(ThreeButtonBinding::inflate) {
    override fun initView() {
        binding.actionButton.setOnClickListener {
            startActivity(Intent(this, ActiveLivenessActivity::class.java))
            finish()
        }
        binding.alternateButton.setOnClickListener { finish() }
    }
}
