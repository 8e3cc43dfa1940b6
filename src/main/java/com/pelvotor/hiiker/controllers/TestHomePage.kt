/*
 * An activity that only shows the activity_test_home_page layout.
 */
package com.pelvotor.hiiker.controllers

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelvotor.hiiker.R

class TestHomePage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_home_page)
    }
}
