/*
 * Holds one stock journal line: the item, its barcodes, the source and destination warehouse and
 * location, the quantities and the count or transfer flags, plus local fields such as journalId,
 * empId and timeStamp. Instances are serializable and can be deep-copied by a Gson JSON round
 * trip. A scanned QR or barcode text is trimmed and then checked against the line's ids and
 * barcodes, and a search text is checked against the description and location code. Two nested
 * enums pair each Journal.JournalType with a fully qualified type-name string, one set per
 * namespace.
 */
package com.telvovex.recreatex.mstock.journal.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.Locale

@Keep
data class JournalLine(
    var columnId: String = "",
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("\$type")
    var `$type`: String? = null,
    @Expose
    @SerializedName("isQuantityCounted")
    var isQuantityCounted: Boolean? = false,
    @Expose
    @SerializedName("isCounted")
    var isCounted: Boolean? = false,
    @Expose
    @SerializedName("isStockTransferred")
    var isStockTransferred: Boolean? = false,
    @Expose
    @SerializedName("documentDate")
    var documentDate: Date? = null,
    @Expose
    @SerializedName("itemId")
    var itemId: String? = null,
    @Expose
    @SerializedName("itemBarcodes")
    var itemBarcodes: List<String>? = null,
    @Expose
    @SerializedName("description")
    var description: String? = null,
    @Expose
    @SerializedName("reasonId")
    var reasonId: String? = null,
    @Expose
    @SerializedName("destinationWarehouseId")
    var destinationWarehouseId: String? = null,
    @Expose
    @SerializedName("destinationWarehouseCode")
    var destinationWarehouseCode: String? = null,
    @Expose
    @SerializedName("quantityInStock")
    var quantityInStock: Int = 0,
    @Expose
    var pickupStock: Int = 0,

    var journalId: String? = null,
    var empId: String? = null,
    var timeStamp: Long? = System.currentTimeMillis(),

    @Expose
    @SerializedName("quantity")
    var quantity: Int = 0,
    @Expose
    @SerializedName("unitOfMeasureId")
    var unitOfMeasureId: String? = null,
    @Expose
    @SerializedName("unitOfMeasureCode")
    var unitOfMeasureCode: String? = null,
    @Expose
    @SerializedName("itemGroupId")
    var itemGroupId: String? = null,
    @Expose
    @SerializedName("itemGroupCode")
    var itemGroupCode: String? = null,
    @Expose
    @SerializedName("itemCode")
    var itemCode: String? = null,
    @Expose
    @SerializedName("warehouseId")
    var warehouseId: String? = null,
    @Expose
    @SerializedName("warehouseCode")
    var warehouseCode: String? = null,
    @Expose
    @SerializedName("warehouseLocationId")
    var warehouseLocationId: String? = null,
    @Expose
    @SerializedName("warehouseLocationCode")
    var warehouseLocationCode: String? = null,
    @Expose
    @SerializedName("destinationWarehouseLocationId")
    var destinationWarehouseLocationId: String? = null,
    @Expose
    @SerializedName("destinationWarehouseLocationCode")
    var destinationWarehouseLocationCode: String? = null,
    @Expose
    @SerializedName("itemPlaced")
    var isItemPlaced: Boolean? = false
) : Serializable {

    // A plain Gson() ignores @Expose, so every non-transient field is copied, unexposed ones
    // included. The itemBarcodes list and the Date come back as new objects, so changing the copy
    // does not touch this line.
    fun deepCopy(): JournalLine {
        val json: String = Gson().toJson(this)
        return Gson().fromJson<JournalLine>(
            json,
            JournalLine::class.java
        )
    }

    // 1) Pokud je atribut s nenulovym a nenulkovym obsahem pak se porovnava jeho obsah jinak dalši atribut

    fun isLinkedWithQR(qrCode: String?): Boolean {
        // A null code never links to a line.
        if (qrCode == null) return false
        // trim ...
        var startIndex = 0
        // Hand-written trim that drops characters <= ' ' from both ends. Example: "  AB1\n" has
        // length 6; startIndex moves to 2 at 'A', endIndex drops from 5 to 4, and the result is
        // "AB1". An all-blank or empty input ends as "".
        var endIndex = qrCode.length - 1
        var startFound = false
        while (startIndex <= endIndex) {
            val index =
                if (!startFound) startIndex else endIndex
            val match = qrCode[index] <= ' '
            if (!startFound) {
                if (!match) startFound = true else startIndex++
            } else {
                if (!match) break
                endIndex--
            }
        }
        // Checks run in a fixed order and the first hit returns true: id, then itemId, then each
        // barcode, all compared ignoring case. Null or empty fields are skipped, so a blank scan
        // can never match and always yields false.
        val qr = qrCode.subSequence(
            startIndex,
            endIndex + 1
        ).toString()
        //nebo itemCode NE
        //porovnani id!
        if (!(id ?: "").isNullOrEmpty() && id.equals(qr, true))
            return true
        //porovnani id karty zbozi
        if (!(itemId ?: "").isNullOrEmpty() && itemId.equals(qr, true))
            return true
        //porovnani carovych kodu
        if (!itemBarcodes.isNullOrEmpty()) {
            for (barCode in itemBarcodes.orEmpty()) {
                // Empty barcode entries are skipped so they cannot match an empty trimmed scan.
                if (barCode.isNullOrEmpty()) continue
                if (barCode.equals(qr, true)) {
                    return true
                }
            }
        }
        // Reached only when neither id, itemId nor any barcode equals the trimmed code.
        return false
    }

    /**
     * Vraci true jestlize text parametru se nachazi v podminkach
     */
    fun matchesString(text: CharSequence?): Boolean {
        // An empty filter matches every line, so a cleared search shows the whole list.
        if (text == null || text.isEmpty()) return true
        // Only description and warehouseLocationCode are searched, all three lowercased.
        val query = text.toString().lowercase(Locale.getDefault())
        // The query and both fields are lowercased with the same default locale, which makes the
        // substring test case-insensitive.
        val description = description.toString().lowercase(
            Locale.getDefault()
        )
        val locationCode =
            warehouseLocationCode.toString().lowercase(
                Locale.getDefault()
            )
        return description.contains(query) ||
            locationCode.contains(query)
    }

    // A line converted to text shows as its description.
    override fun toString(): String {
        return description.toString()
    }

    // Each constant pairs a type-name string with the journal type it stands for. The strings are
    // private and can only be read through classNameOf.
    enum class WebShopLineType(
        private val value: String,
        private val journalType: Journal.JournalType
    ) {
        PURCHASE(
            "ReCreateX.WebShop.Model.PurchaseJournalLine, ReCreateX.WebShop.Model",
            Journal.JournalType.PURCHASE
        ),

        TRANSFER(
            "ReCreateX.WebShop.Model.TransferJournalLine, ReCreateX.WebShop.Model",
            Journal.JournalType.TRANSFER
        ),

        INVENTORY(
            "ReCreateX.WebShop.Model.InventoryJournalLine, ReCreateX.WebShop.Model",
            Journal.JournalType.INVENTORY
        ),

        MUTATION(
            "ReCreateX.WebShop.Model.MutationJournalLine, ReCreateX.WebShop.Model",
            Journal.JournalType.MUTATION
        );

        companion object {
            /**
             * Scans the constants in declaration order and returns the string of the first one
             * paired with journalType. It returns null when no constant carries that type.
             */
            fun classNameOf(journalType: Journal.JournalType): String? {
                for (type in values()) {
                    if (type.journalType === journalType) {
                        return type.value
                    }
                }
                return null
            }
        }

    }

    // Uses the same pairing as WebShopLineType but with names from a separate contracts namespace.
    // The same journal type therefore maps to a different string here.
    enum class ContractLineType(
        private val value: String,
        private val journalType: Journal.JournalType
    ) {
        PURCHASE(
            "ReCreateX.WebShop.WebServices.Contracts.PurchaseJournalLine, ReCreateX.WebShop.WebServices.Contracts",
            Journal.JournalType.PURCHASE
        ),

        TRANSFER(
            "ReCreateX.WebShop.WebServices.Contracts.TransferJournalLine, ReCreateX.WebShop.WebServices.Contracts",
            Journal.JournalType.TRANSFER
        ),

        INVENTORY(
            "ReCreateX.WebShop.WebServices.Contracts.InventoryJournalLine, ReCreateX.WebShop.WebServices.Contracts",
            Journal.JournalType.INVENTORY
        ),

        MUTATION(
            "ReCreateX.WebShop.WebServices.Contracts.MutationJournalLine, ReCreateX.WebShop.WebServices.Contracts",
            Journal.JournalType.MUTATION
        );

        companion object {
            /**
             * Does the same linear lookup as WebShopLineType.classNameOf, returning null when no
             * constant matches.
             */
            fun classNameOf(journalType: Journal.JournalType): String? {
                for (type in values()) {
                    if (type.journalType === journalType) {
                        return type.value
                    }
                }
                return null
            }
        }
    }
}
