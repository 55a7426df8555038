/*
 * Stateless lookup and filter helpers over journals, journal lines, storage locations and cancel
 * reasons, reached through the single shared instance. Every method walks its input in order and
 * leaves it unchanged; the filters and sort build new lists. Ids and item codes are compared with
 * Objects.equals, so a null value matches another null. Callers get a boolean, an index, a single
 * element or a list, and each empty input yields false, -1, null or an empty list.
 */
package app.util;

import com.telvovex.recreatex.mstock.journal.model.Journal;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import app.network.model.CancelReason;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import app.warehouse.TransferLine;

public final class JournalFilter {

    public static final JournalFilter instance = new JournalFilter();

    private JournalFilter() {
    }

    /**
     * True as soon as any warehouse of the journal lists a location with the same id. The do/while
     * exits with false when warehouses run out, or breaks to true once an inner scan sets found.
     * Example: warehouses [W1{L1}, W2{L2, L3}] and a location with L3's id: W1 leaves found false,
     * W2 finds L3, so the result is true. Elements must be TransferLine and app.journal.Journal,
     * or a ClassCastException is thrown.
     */
    public final boolean hasLocationInJournal(app.journal.Journal location, Journal journal) {
        Iterable warehouses = journal.getWarehouses();

        // Empty shortcut; the hasNext check below would also return false.
        if (warehouses instanceof Collection && ((Collection) warehouses).isEmpty()) {
            return false;
        }

        Iterator iterator = warehouses.iterator();

        Object element;
        boolean found;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            element = iterator.next();

            Iterable locations = ((TransferLine) element).getLocations();
            found = false;

            if (locations instanceof Collection && ((Collection) locations).isEmpty()) {
                found = false;
            } else {
                Iterator locationIterator = locations.iterator();

                while (locationIterator.hasNext()) {
                    app.journal.Journal warehouseLocation = (app.journal.Journal) locationIterator.next();
                    if (Objects.equals(warehouseLocation.getId(), location.getId())) {
                        found = true;
                        break;
                    }
                }
            }
        }
        while (!found);

        return true;
    }

    /**
     * Only item codes are compared. Objects.equals is null-safe, so two null codes match.
     */
    public final boolean containsItemCode(JournalLine journalLine, List<JournalLine> journalLines) {
        Iterable lines = journalLines;
        boolean found = false;

        // An empty list gives false without iterating; a null list fails with NullPointerException
        // when its iterator is requested.
        if (lines instanceof Collection && ((Collection) lines).isEmpty()) {
            found = false;
        } else {
            Iterator iterator = lines.iterator();

            while (iterator.hasNext()) {
                JournalLine element = (JournalLine) iterator.next();
                if (Objects.equals(element.getItemCode(), journalLine.getItemCode())) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Like containsItemCode, but the warehouse location id must match too. Example: line {A, loc
     * 1} against [{A, loc 2}, {A, loc 1}]: the first fails on location, the second matches, so
     * true.
     */
    public final boolean containsItemAtLocation(JournalLine journalLine, List<JournalLine> journalLines) {
        Iterable lines = journalLines;
        boolean found = false;

        if (lines instanceof Collection && ((Collection) lines).isEmpty()) {
            found = false;
        } else {
            Iterator iterator = lines.iterator();

            while (iterator.hasNext()) {
                JournalLine element = (JournalLine) iterator.next();
                if (Objects.equals(element.getItemCode(), journalLine.getItemCode())
                        && Objects.equals(element.getWarehouseLocationId(), journalLine.getWarehouseLocationId())) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Returns the first reason whose id equals reasonId, or null when none does; a null reasonId
     * matches a reason with a null id.
     */
    public final CancelReason findReasonById(List<? extends CancelReason> mutationReasons, String reasonId) {
        CancelReason result;
        search:
        {
            Iterator iterator = mutationReasons.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (!Objects.equals(((CancelReason) element).getId(), reasonId)) {
                        continue;
                    }

                    result = (CancelReason) element;
                    // Leaves the labelled block, skipping the null assignment below.
                    break search;
                }

                // Reached only after the iterator is exhausted.
                result = null;
                break;
            }
        }

        return result;
    }

    /**
     * Keeps locations with a stock count above zero, so zero and negative counts are dropped;
     * input order is kept.
     */
    public final List<app.journal.Journal> filterLocationsWithStock(List<app.journal.Journal> locations) {
        Iterable items = locations;
        Collection result = new ArrayList();
        Iterator iterator = items.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            app.journal.Journal location = (app.journal.Journal) element;
            if (location.getArticleStockCount() > 0) {
                result.add(element);
            }
        }

        return (List) result;
    }

    public final List<app.journal.Journal> filterLocationsByName(List<app.journal.Journal> locations, String filter) {
        Iterable items = locations;
        Collection result = new ArrayList();
        Iterator iterator = items.iterator();

        Object element;
        while (iterator.hasNext()) {
            element = iterator.next();
            app.journal.Journal location = (app.journal.Journal) element;
            // Keeps the locations whose name contains the filter, ignoring case. Order is preserved.
            if (StringsKt.contains(location.getName(), filter, true)) {
                result.add(element);
            }
        }

        return (List) result;
    }

    /**
     * A new list of the locations ordered by name, ignoring case; unnamed ones come first.
     */
    public final List<app.journal.Journal> sort(List<app.journal.Journal> locations) {
        // Sorting a copy leaves the caller's list in its original order.
        List<app.journal.Journal> result = new ArrayList<>(locations);
        Collections.sort(result, Comparator.comparing(app.journal.Journal::getName,
                Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER)));
        return result;
    }

    /**
     * Zero-based position of the first line with an equal item code, or -1. Example: codes [X, Y,
     * Y] searching Y returns 1.
     */
    public final int indexOfItemCode(JournalLine line, List<JournalLine> journalLines) {
        int index = 0;
        Iterator iterator = journalLines.iterator();

        while (iterator.hasNext()) {
            JournalLine other = (JournalLine) iterator.next();
            if (Objects.equals(other.getItemCode(), line.getItemCode())) {
                return index;
            }

            ++index;
        }

        return -1;
    }

}
