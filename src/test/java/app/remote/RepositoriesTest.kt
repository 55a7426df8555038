/*
 * Runs each repository against the StandIn rule's server through the OkHttp client, interceptors
 * and Gson that the app's own factories build, with Robolectric supplying the Context. connect
 * rebuilds that stack before every test, and wired gives a repository its context and event
 * logger. success fails the test unless the call came back as Result.Success. The back end reports
 * refusals inside successful results, so most refusal checks unwrap the result first. The last
 * test goes through the view models instead and waits for their message.
 */
package app.remote

import android.content.Context
import app.articles.model.ArticleSearchRequest
import app.di.ConfigRepository
import app.di.ApiInterceptorFactory
import app.di.ChuckerInterceptorFactory
import app.di.GsonFactory
import app.di.HttpLoggingInterceptorFactory
import app.di.NetworkApiFactory
import app.di.OkHttpClientFactory
import app.eventlog.EventLogger
import app.model.Journal as JournalCriteria
import app.model.JournalEmployeeCriteria
import app.model.JournalLineListRequestCriteria
import app.model.JournalRequestCriteria
import app.model.MobileStockListRequestCriteria
import app.model.WarehouseRequestCriteria
import app.network.model.NetworkRequest as ReasonRequest
import com.telvovex.recreatex.mstock.R
import com.telvovex.recreatex.mstock.app.StandIn
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration
import com.telvovex.recreatex.mstock.configuration.model.Credentials
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest
import com.telvovex.recreatex.mstock.configuration.model.QueryRequest
import com.telvovex.recreatex.mstock.engines.networkengines.SessionConfig
import com.telvovex.recreatex.mstock.journal.model.Journal
import com.telvovex.recreatex.mstock.journal.model.JournalLine
import com.telvovex.recreatex.mstock.journal.model.JournalRequest
import com.telvovex.recreatex.mstock.scan_articles.viewmodel.ScanningViewModel
import com.telvovex.recreatex.mstock.transfer_line_location.viewmodel.TransferLineLocationViewModel
import com.telvovex.recreatex.mstock.warehouse.viewmodel.WarehouseViewModel
import journal.JournalRepository
import kotlinx.coroutines.runBlocking
import login.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transferlinelocation.TransferLineLocationRepository
import scanning.ScanningRepository
import warehouse.WarehouseRepository

/** Each repository's calls against the back-end stand-in, through the app's own network stack. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * Robolectric's application; the Chucker interceptor and the event loggers need a real
     * Context.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts from an empty configuration;
     * connect hands this one object to SessionConfig.initialize and to the API interceptor
     * factory.
     */
    private val config = AppConfiguration()
    private lateinit var service: GeneralService

    @get:Rule
    val standIn = StandIn()

    @Before
    fun connect() {
        // The configuration is filled before SessionConfig.initialize and before the client is
        // built, so both receive one that already holds the StandIn address and shop credentials.
        config.setWebServiceUrl(standIn.url())
        config.setWebShopId(StandIn.SHOP_ID)
        config.setWebServicePassword(StandIn.SHOP_PASSWORD)
        SessionConfig.initialize(config)
        val client = OkHttpClientFactory.provideOkHttpClient(
            HttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(),
            ApiInterceptorFactory.provideApiInterceptor(config),
            ChuckerInterceptorFactory.provideChuckerInterceptor(context)
        )
        service = NetworkApiFactory.provideNetworkApi(client, GsonFactory.provideGson())
    }

    /**
     * The type bound keeps the concrete repository type, so tests call its own methods without a
     * cast; ServiceConfigurer sets the context and the logger on it before it is returned.
     */
    private fun <R : NetworkRequest> wired(repository: R): R {
        ServiceConfigurer.setContext(repository, context)
        ServiceConfigurer.setEventLogger(repository, EventLogger(context, config, null))
        return repository
    }

    private fun <T> success(result: Result<T>): T {
        // The message prints the actual result, so a failing or empty call shows what came back.
        assertTrue("expected success, got $result", result is Result.Success)
        return (result as Result.Success<T>).value
    }

    private fun login(user: String, password: String) =
        CredentialsRequest().setCredentials(Credentials().setUsername(user).setPassword(password))

    /**
     * With a null id, the tests get every journal of the given type; both includes are switched on
     * so each journal's lines come back too, and the scanning test counts them.
     */
    private fun journals(type: Int, id: String? = null) = JournalRequest().withCriteria(
        JournalRequestCriteria().apply {
            setJournalType(type)
            setJournalId(id)
            setIncludes(JournalRequestCriteria.JournalIncludes().apply { setLines(true); setUsedWarehouseLocations(true) })
        })

    /**
     * app.model.Journal is imported as JournalCriteria so it does not clash with the model
     * Journal; the warehouse test reads the fixed description back.
     */
    private fun newJournal(employeeId: String, type: Journal.JournalType) = JournalRequest().withCriteria(
        JournalCriteria().apply {
            setEmployeeId(employeeId)
            setType(type.value)
            setDescription("Counted by test")
        })

    @Test
    fun configRepositoryReadsTheServiceVersionAndReportsARefusedPassword() = runBlocking {
        val repository = wired(ConfigRepository(service))
        assertEquals("4.12.0", success(repository.getWsdlVersion(QueryRequest())).result.serviceVersion)

        // The password change is followed by SessionConfig.initialize again, in the same order
        // connect uses; the refusal still arrives as Result.Success, with false in its body.
        config.setWebServicePassword("wrong")
        SessionConfig.initialize(config)
        assertEquals(false, success(repository.getWsdlVersion(QueryRequest())).success)
    }

    @Test
    fun loginRepositoryAuthenticatesAndRefuses() = runBlocking {
        val repository = wired(LoginRepository(service))
        // The first account logs in as EMP-001 and is not blocked. The second authenticates but
        // comes back blocked, and a wrong password gives isSucceeded false. The third account
        // returns error code 3. All of these arrive inside successful results.
        val ok = success(repository.authenticate(login("anna.peeters", "Welcome-01"))).result
        assertTrue(ok.isSucceeded)
        assertEquals("EMP-001", ok.employee.id)
        assertFalse(ok.employee.isBlocked)

        assertTrue(success(repository.authenticate(login("tom.claes", "Stock-02"))).result.employee.isBlocked)
        val wrong = success(repository.authenticate(login("anna.peeters", "nope"))).result
        assertFalse(wrong.isSucceeded)
        assertEquals(3, success(repository.authenticate(login("lisa.maes", "Temp-03"))).result.error)
    }

    @Test
    fun journalRepositoryListsAndCountsJournalsAndIsEmptyOffline() = runBlocking {
        val repository = wired(JournalRepository(service))
        val inventories = success(repository.loadJournals(journals(Journal.JournalType.INVENTORY.value))).journals
        assertTrue(inventories.isNotEmpty())
        assertTrue(inventories.all { it.type == Journal.JournalType.INVENTORY })
        val summary = success(repository.loadWelteLor(JournalRequest().withCriteria(JournalEmployeeCriteria("EMP-001", null)))).result.journalsSummary
        assertEquals(inventories.size, summary.inventoryWelteLor.count)

        // With StandIn offline, loadJournals returns the shared Result.Empty instance, which
        // assertSame checks by identity rather than by equality.
        StandIn.online(false)
        assertSame(Result.Empty.INSTANCE, repository.loadJournals(journals(Journal.JournalType.INVENTORY.value)))
    }

    @Test
    fun scanningRepositoryFindsArticlesAndSavesCountedLines() = runBlocking {
        val repository = wired(ScanningRepository(service))
        // Builds one line end to end from a new inventory journal, the first article found with
        // stock, the first location holding it and the first cancel reason.
        val created = success(repository.saveJournal(newJournal("EMP-001", Journal.JournalType.INVENTORY))).result.journal
        val article = success(repository.getMobileStockArticles(ArticleSearchRequest().withCriteria(
            MobileStockListRequestCriteria().apply { setNamePattern("*"); setIncludeStock(true) }))).articles.first()
        val location = article.mobileStockArticleStocks.first()
        val reasons = success(repository.getCancelReasons(ReasonRequest())).results
        assertTrue(reasons.isNotEmpty())

        val line = JournalLine(itemId = article.id,
            warehouseLocationId = location.warehouseLocationId, quantity = 4, reasonId = reasons[0].id, isCounted = true)
        val saved = success(repository.addJournalLines(JournalRequest().withCriteria(
            JournalCriteria("EMP-001", listOf(line)).apply { setJournalId(created.journalId) })))
        assertTrue(saved.result.validationResult.isValid)
        val found = success(repository.getJournalLines(JournalRequest().withCriteria(
            JournalLineListRequestCriteria().apply { setJournalId(created.journalId) }))).journalLines
        // The line is read back with the saved quantity and with the unit "pcs", which the saved
        // line never set.
        assertEquals(4, found.single().quantity)
        assertEquals("pcs", found.single().unitOfMeasureCode)
        // The name matches the article but the barcode is a different one; the empty result shows
        // that the two filters combine rather than either one being enough.
        val byNameAndOtherBarcode = JournalLineListRequestCriteria().apply {
            setJournalId(created.journalId); setNamePattern(article.name); setBarcode("0000000000000") }
        assertTrue(success(repository.getJournalLines(JournalRequest().withCriteria(byNameAndOtherBarcode))).journalLines.isEmpty())
        assertEquals(1, success(repository.getTotalJournals(journals(Journal.JournalType.INVENTORY.value, created.journalId))).journals[0].lines.size)

        // An item id the server does not know is refused through an invalid validationResult
        // inside a successful result, not through a failed call.
        val unknown = JournalLine(itemId = "NO-SUCH-ARTICLE", warehouseLocationId = location.warehouseLocationId, quantity = 1)
        val refused = success(repository.addJournalLines(JournalRequest().withCriteria(
            JournalCriteria("EMP-001", listOf(unknown)).apply { setJournalId(created.journalId) })))
        assertFalse(refused.result.validationResult.isValid)
    }

    @Test
    fun transferLineLocationRepositoryListsLocationsAndClosesAJournal() = runBlocking {
        val repository = wired(TransferLineLocationRepository(service))
        val warehouses = success(repository.getLocations(JournalRequest().withCriteria(WarehouseRequestCriteria()))).warehouses
        assertTrue(warehouses.all { it.locations.isNotEmpty() })

        val transfer = success(repository.getUpdatedJournal(journals(Journal.JournalType.TRANSFER.value))).journals[0]
        // Closing the first transfer journal as EMP-003 is refused; the same journal closed as
        // EMP-001 is accepted and comes back with status COMPLETED.
        val refused = success(repository.closeJournal(JournalRequest().withCriteria(JournalEmployeeCriteria("EMP-003", transfer.journalId))))
        assertFalse(refused.result.validationResult.isValid)
        val closed = success(repository.closeJournal(JournalRequest().withCriteria(JournalEmployeeCriteria("EMP-001", transfer.journalId))))
        assertTrue(closed.result.validationResult.isValid)
        assertEquals(Journal.JournalStatus.COMPLETED, closed.result.journal.status)
    }

    @Test
    fun warehouseRepositoryCreatesAJournalForAWarehouseAndRefusesUnknownEmployees() = runBlocking {
        val repository = wired(WarehouseRepository(service))
        val warehouses = success(repository.getWarehouses(JournalRequest().withCriteria(WarehouseRequestCriteria()))).warehouses
        assertTrue(warehouses.size >= 2)
        val created = success(repository.saveJournal(newJournal("EMP-001", Journal.JournalType.TRANSFER))).result.journal
        // The new journal is found by its id as the single entry, carrying the description that
        // newJournal set.
        val listed = success(repository.getJournalLines(journals(Journal.JournalType.TRANSFER.value, created.journalId))).journals
        assertEquals("Counted by test", listed.single().description)
        val articles = success(repository.getCommonMobileStockArticles(ArticleSearchRequest().withCriteria(
            MobileStockListRequestCriteria().apply { setWarehouseId(warehouses[0].id); setIncludeStock(true) }))).articles
        assertTrue(articles.isNotEmpty())

        // An employee id the server does not know is refused in the validation result rather than
        // by a failed call.
        val refused = success(repository.saveJournal(newJournal("NOBODY", Journal.JournalType.TRANSFER))).result
        assertFalse(refused.validationResult.isValid)
    }

    @Test
    fun viewModelsReadingTheFirstJournalShowTheGenericErrorWhenNoneIsListed() {
        // No journal has this id, so each view model's list comes back empty.
        val unknown = journals(Journal.JournalType.INVENTORY.value, "JRN-9999")
        val scanning = ScanningViewModel(wired(ScanningRepository(service)))
        val transfer = TransferLineLocationViewModel(wired(TransferLineLocationRepository(service)))
        val warehouse = WarehouseViewModel(wired(WarehouseRepository(service)))
        // These calls return before their work ends, so no runBlocking is used. Instead, the loop
        // polls each model's messageResource with StandIn.waitUntil until it holds the generic
        // error string.
        scanning.getTotalJournals(unknown)
        transfer.getUpdatedJournal(unknown)
        warehouse.getJournalLines(unknown)
        for (model in listOf(scanning, transfer, warehouse)) {
            StandIn.waitUntil { model.messageResource.value == R.string.error_blogworld }
        }
    }
}
