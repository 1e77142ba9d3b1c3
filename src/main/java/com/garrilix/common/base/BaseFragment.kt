package com.garrilix.common.base

import androidx.fragment.app.Fragment

/** Base of the app's plain screens. */
abstract class BaseFragment : Fragment()
