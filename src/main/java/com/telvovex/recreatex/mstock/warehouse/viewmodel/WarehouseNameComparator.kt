package com.telvovex.recreatex.mstock.warehouse.viewmodel

import java.util.Comparator
import app.warehouse.TransferLine

/**
 * Comparator for warehouse objects for sorting by the first letter of the name
 */
internal class WarehouseNameComparator : Comparator<TransferLine> {
    /**
     * Only first characters are compared, by char code, so "Zeta" sorts before "alpha".
     */
    override fun compare(o1: TransferLine, o2: TransferLine): Int {
        return o1.name[0].compareTo(o2.name[0])
    }

}
