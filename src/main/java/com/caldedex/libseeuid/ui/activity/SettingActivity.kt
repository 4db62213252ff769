/*
 * Fills four lines from SessionStore through formatted string resources: the server URL, user
 * name, request number and liveness step count.
 */
package com.caldedex.libseeuid.ui.activity

import app.ui.binding.SettingsBinding
import base.BaseActivity
import face.liveness.SessionStore

/**
 * Shows the SDK's current settings; both buttons close the screen.
 */
class SettingActivity : BaseActivity<SettingsBinding>(SettingsBinding::inflate) {
    override fun initView() {
        // The values are read once, when the screen is created, so a later change to SessionStore
        // shows only when the screen is opened again.
        binding.firstSettingText.text = getString(res.R.string.setting_server_url, SessionStore.serverUrl)
        binding.secondSettingText.text = getString(res.R.string.setting_user_name, SessionStore.settings.userName)
        binding.thirdSettingText.text = getString(res.R.string.setting_request_number, SessionStore.settings.userReqNum)
        binding.fourthSettingText.text = getString(res.R.string.setting_liveness_steps, SessionStore.instructions.level.count)
        binding.actionButton.setOnClickListener { finish() }
        binding.settingsButton.setOnClickListener { finish() }
    }
}
