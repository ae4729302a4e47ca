package com.meldetix.identifier.ai.antiquesnap.ui.main

/** The menu click listener under the name MainActivity uses (its own package). */
typealias MenuItemClickListener = unnamed.MenuItemClickListener
