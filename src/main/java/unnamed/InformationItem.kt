package unnamed

/** One row of the detail screen's information list: a label and its value. */
data class InformationItem(val title: String, val value: String)
