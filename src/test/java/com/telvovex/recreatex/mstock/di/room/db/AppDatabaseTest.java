/*
 * Exercises the Room database from AppDatabaseFactory through each DAO: rows are saved, read back,
 * updated and deleted. Each test opens the database for the Robolectric application and closes it
 * afterwards. Most checks pair a matching key with a non-matching one, so a query that ignored its
 * journal or employee argument would fail here.
 */
package com.telvovex.recreatex.mstock.di.room.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dao.JournalLineDao;
import app.dao.LocationDao;
import app.journal.Journal;
import app.user.JournalStore;
import app.warehouse.TransferLine;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.journal.model.JournalLine;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.AppDatabaseFactory;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void open() {
        db = AppDatabaseFactory.provideAppDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void configRowIsSavedAndReadBack() {
        AppConfiguration config = new AppConfiguration();
        config.setWebServiceUrl("http://127.0.0.1:8080/");
        config.setWebShopId("SHOP1");
        config.setWebServicePassword("secret");
        config.setCurrentEmployeeId("EMP7");
        config.setDimDisplayDurationIndex(3);
        config.setSelectedLanguage("nl");
        // getConfig takes no key and reads back the saved row, so every field set above must
        // survive the round trip.
        db.configDao().saveConfig(config);

        AppConfiguration read = db.configDao().getConfig();
        assertEquals("http://127.0.0.1:8080/", read.getWebServiceUrl());
        assertEquals("SHOP1", read.getWebShopId());
        assertEquals("secret", read.getWebServicePassword());
        assertEquals("EMP7", read.getCurrentEmployeeId());
        assertEquals(3, read.getDimDisplayDurationIndex());
        assertEquals("nl", read.getSelectedLanguage());
    }

    @Test
    public void userIsSavedReadAndDeleted() {
        JournalStore user = new JournalStore();
        user.setUsername("anna");
        user.setPassword("pw");
        user.setLastLoginTime("2026-12-01");
        db.userDao().saveUser(user);

        // getUser also takes no key; the table is read as holding one user.
        JournalStore read = db.userDao().getUser();
        assertEquals("anna", read.getUsername());
        assertEquals("pw", read.getPassword());
        assertEquals("2026-12-01", read.getLastLoginTime());
        db.userDao().deleteUsers();
        // After deleteUsers the lookup returns null rather than throwing.
        assertNull(db.userDao().getUser());
    }

    @Test
    public void warehouseIsScopedByJournalAndEmployee() {
        // Saved under the key E1J1; the lookup below passes the journal id before the employee id.
        db.warehouseDao().saveWarehouse(new TransferLine("E1J1", "W2", "WH2", "Back store", "E1", "J1", null));

        TransferLine read = db.warehouseDao().getWarehouse("J1", "E1");
        assertEquals("W2", read.getId());
        assertEquals("WH2", read.getCode());
        assertEquals("Back store", read.getName());
        // Same journal, other employee: no row.
        assertNull(db.warehouseDao().getWarehouse("J1", "E2"));
        db.warehouseDao().deleteWarehouses("J1", "E1");
        assertNull(db.warehouseDao().getWarehouse("J1", "E1"));
    }

    @Test
    public void locationStatusIsCountedPerJournalAndEmployee() {
        LocationDao dao = db.locationDao();
        // Three rows for E1 in J1, two of them selected, and one unselected row for E2 that reuses
        // location id L1 under its own key.
        dao.saveLocation(location("E1J1L1", "L1", "E1", true));
        dao.saveLocation(location("E1J1L2", "L2", "E1", false));
        dao.saveLocation(location("E1J1L3", "L3", "E1", true));
        dao.saveLocation(location("E2J1L1", "L1", "E2", false));

        // Counts E1's rows by the selected flag, two true and one false; E2's row is not included.
        assertEquals(2, dao.countByStatus(true, "J1", "E1"));
        assertEquals(1, dao.countByStatus(false, "J1", "E1"));
        // getStatusValue returns a boxed Boolean: true for E1's L1, false for E2's L1, null when
        // no row matches.
        assertTrue(dao.getStatusValue("L1", "J1", "E1"));
        assertFalse(dao.getStatusValue("L1", "J1", "E2"));
        assertNull(dao.getStatusValue("L9", "J1", "E1"));
        // Deleting E1's locations in J1 leaves E2's row, so its count stays 1.
        dao.deleteLocations("J1", "E1");
        assertEquals(0, dao.countByStatus(true, "J1", "E1"));
        assertEquals(1, dao.countByStatus(false, "J1", "E2"));
    }

    @Test
    public void journalLinesAreStoredQueriedUpdatedAndDeleted() {
        JournalLineDao dao = db.journalLineDao();
        // A fixed instant so the Date round trip can be compared for equality.
        Date date = new Date(1765800000000L);
        JournalLine first = line("c1", "L1", null, 100L);
        first.setDocumentDate(date);
        // A list field, expected back as the same ordered list.
        first.setItemBarcodes(Arrays.asList("8710000000017", "ABC"));
        dao.insertJournalLine(first);
        // c2 and c3 have destination D1 while c1 has none; c4 shares c1's location but belongs to
        // E2.
        dao.insertJournalLine(line("c2", "L1", "D1", 50L));
        dao.insertJournalLine(line("c3", "L2", "D1", 10L));
        JournalLine otherEmployee = line("c4", "L1", null, 1L);
        otherEmployee.setEmpId("E2");
        dao.insertJournalLine(otherEmployee);

        JournalLine read = dao.getJournalLine("c1");
        assertEquals(date, read.getDocumentDate());
        assertEquals(Arrays.asList("8710000000017", "ABC"), read.getItemBarcodes());
        // The quantity 5 every line gets from line().
        assertEquals(5, read.getQuantity());

        // Only E1's lines at L1, with c2 expected before c1, so a change to the query's ordering
        // shows up here; c4 is excluded by employee.
        List<JournalLine> atL1 = dao.getJournalLinesAtLocation("L1", "J1", "E1");
        assertEquals(Arrays.asList("c2", "c1"), Arrays.asList(atL1.get(0).getColumnId(), atL1.get(1).getColumnId()));
        // All three of E1's lines in J1; c4 is E2's.
        assertEquals(3, dao.getPendingJournalLines("J1", "E1").size());
        // Only c1 has no destination.
        List<JournalLine> withoutDestination = dao.getJournalLinesWithoutDestination("J1", "E1");
        assertEquals(1, withoutDestination.size());
        assertEquals("c1", withoutDestination.get(0).getColumnId());

        // Resetting at L1 zeroes the quantity and clears the reason of c1 and c2, while c3 at L2
        // keeps quantity 5.
        dao.resetJournalLines("L1", "J1", "E1");
        assertEquals(0, dao.getJournalLine("c1").getQuantity());
        assertEquals("", dao.getJournalLine("c2").getReasonId());
        assertEquals(5, dao.getJournalLine("c3").getQuantity());

        // Marks E1's lines in J1 with destination D1, c2 and c3, as placed; both counts then see
        // those two, and none at D2.
        dao.updateItemPlaced(true, "D1", "J1", "E1");
        assertEquals(2, dao.countJournalLines(true, "J1", "E1"));
        assertEquals(2, dao.countJournalLinesAtDestination(true, "D1", "J1", "E1"));
        assertEquals(0, dao.countJournalLinesAtDestination(true, "D2", "J1", "E1"));

        // Removes c1 and c2 at L1, leaving c3; deleting by journal then removes c3, while E2's c4
        // remains.
        dao.deleteJournalLines("L1", "J1", "E1");
        assertEquals(1, dao.getPendingJournalLines("J1", "E1").size());
        dao.deleteJournalLinesByJournal("J1", "E1");
        assertEquals(0, dao.getPendingJournalLines("J1", "E1").size());
        assertEquals(1, dao.getPendingJournalLines("J1", "E2").size());
    }

    private static Journal location(String columnId, String id, String employeeId, boolean selected) {
        Journal location = new Journal();
        location.setColumnId(columnId);
        location.setId(id);
        location.setJournalId("J1");
        location.setEmployeeId(employeeId);
        location.setIsSelected(selected);
        return location;
    }

    /**
     * Every line gets journal J1, employee E1, quantity 5 and reason R1 unless the test changes it
     * afterwards.
     */
    private static JournalLine line(String columnId, String locationId, String destinationLocationId, long timeStamp) {
        JournalLine line = new JournalLine();
        line.setColumnId(columnId);
        line.setJournalId("J1");
        line.setEmpId("E1");
        line.setWarehouseLocationId(locationId);
        line.setDestinationWarehouseLocationId(destinationLocationId);
        line.setTimeStamp(timeStamp);
        line.setQuantity(5);
        line.setReasonId("R1");
        return line;
    }
}
