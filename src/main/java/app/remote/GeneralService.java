/*
 * Retrofit declaration of POST endpoints under /General/, each sending its request object as the
 * JSON body. Every method ends with a Continuation parameter and returns Object, which is how a
 * Kotlin suspend function appears from Java. Kotlin callers suspend until the typed response is
 * decoded, and Java callers must supply the continuation themselves. Most journal operations share
 * JournalRequest as their body, so one request model serves listing, saving, finalizing,
 * summaries, line lookup and warehouse lookup.
 */
package app.remote;

import app.articles.model.ArticleSearchRequest;
import app.articles.model.JournalLinesResponse;
import app.articles.model.MobileStockArticlesResponse;
import app.journal.WarehouseResponse;
import app.network.model.CancelReasonResponse;
import app.network.model.NetworkRequest;
import com.telvovex.recreatex.mstock.configuration.model.ApiResponse;
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest;
import com.telvovex.recreatex.mstock.configuration.model.QueryRequest;
import com.telvovex.recreatex.mstock.configuration.model.ResultEnvelope;
import com.telvovex.recreatex.mstock.engines.networkengines.ResponseEnvelope;
import com.telvovex.recreatex.mstock.journal.model.JournalList;
import com.telvovex.recreatex.mstock.journal.model.JournalRequest;
import weltelor.WelteLorResponse;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GeneralService {

    @POST("/General/ListJournals/")
    Object listJournals(
            @Body JournalRequest request,
            Continuation<? super JournalList> continuation
    );

    @POST("/General/SaveJournalLines/")
    Object saveJournalLines(
            @Body JournalRequest request,
            Continuation<? super ResponseEnvelope> continuation
    );

    @POST("/General/ListMobileStockArticles/")
    Object listMobileStockArticles(
            @Body ArticleSearchRequest request,
            Continuation<? super MobileStockArticlesResponse> continuation
    );

    @POST("/General/GetCurrentWsdlVersion/")
    Object getCurrentWsdlVersion(
            @Body QueryRequest request,
            Continuation<? super ApiResponse> continuation
    );

    @POST("/General/SaveJournal/")
    Object saveJournal(
            @Body JournalRequest request,
            Continuation<? super ResponseEnvelope> continuation
    );

    /**
     * Answers with WarehouseResponse, whose getLocations merges every warehouse's journals into
     * one list.
     */
    @POST("/General/ListWarehouses/")
    Object listWarehouses(
            @Body JournalRequest request,
            Continuation<? super WarehouseResponse> continuation
    );

    @POST("/General/AuthenticateEmployee/")
    Object authenticateEmployee(
            @Body CredentialsRequest request,
            Continuation<? super ResultEnvelope> continuation
    );

    @POST("/General/GetJournalsSummary/")
    Object getJournalsSummary(
            @Body JournalRequest request,
            Continuation<? super WelteLorResponse> continuation
    );

    @POST("/General/FinalizeJournal/")
    Object finalizeJournal(
            @Body JournalRequest request,
            Continuation<? super ResponseEnvelope> continuation
    );

    @POST("/General/FindJournalLines/")
    Object findJournalLines(
            @Body JournalRequest request,
            Continuation<? super JournalLinesResponse> continuation
    );

    /**
     * Takes the generic NetworkRequest body rather than JournalRequest.
     */
    @POST("/General/FindReasons/")
    Object findReasons(
            @Body NetworkRequest request,
            Continuation<? super CancelReasonResponse> continuation
    );
}
