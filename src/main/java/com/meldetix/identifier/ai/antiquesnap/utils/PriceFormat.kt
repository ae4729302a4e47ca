package com.meldetix.identifier.ai.antiquesnap.utils

import unnamed.formatPrice as format

/** Same as unnamed.formatPrice. */
fun Double.formatPrice(): String = format()
