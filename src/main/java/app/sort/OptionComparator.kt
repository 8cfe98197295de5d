package app.sort

import org.apache.commons.cli.Option

/** Orders options by key (short name, else long name), ignoring case. */
class OptionComparator : Comparator<Option> {
    override fun compare(a: Option, b: Option): Int = (a.opt ?: a.longOpt).compareTo(b.opt ?: b.longOpt, ignoreCase = true)
}
