package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The red-envelope rain. */
class CashRedEnvelopeActivity : AppCompatActivity()
