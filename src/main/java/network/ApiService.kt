/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. getApiClient() turns it into a
 * proxy that resolves each relative path against the configured base URL and runs the call through
 * the OkHttp client and Gson converter built there. Every method is a suspend function, so the
 * coroutine resumes with the result. Methods returning Response<T> hand back the status and body
 * for any HTTP code, while those returning a bare type throw on a non-2xx status. Most calls take
 * the full Authorization header value from the caller, and a few send none.
 */
package network

import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import app.billing.apiQueryLanguageCode

import app.history.domain.OnBoardingData
import profile.ProfileUpdateResponse

import app.lesson.study.ReadingMaterialDetails as ArticleDetailResponse

import leaderboard.LeaderBoardResponse

import learning.readingmaterial.ReadingMaterialStudyResponse

import wordlist.CreateWordListResponse
import wordlist.WordListDetailResponse

import normeno.learning.core.data.database.backup_online.PagedUserWordList
import normeno.learning.core.data.database.backup_online.RequestCreateWordList
import normeno.learning.core.data.database.backup_online.RequestUpdateWordList
import normeno.learning.data.remote.dto.account.CrystalPendingDecrease
import normeno.learning.data.remote.dto.account.InAppPurchaseCompletionRequest
import normeno.learning.data.remote.dto.account.ReferralModel
import normeno.learning.data.remote.dto.account.RefreshTokenResponse
import normeno.learning.data.remote.dto.account.UserAccountResponse
import normeno.learning.data.remote.dto.crystal_store.CrystalStoreOrderResponse
import normeno.learning.data.remote.dto.crystal_store.CrystalStoreResponse
import normeno.learning.data.remote.dto.crystal_store.InAppSubscriptionResponse
import normeno.learning.data.remote.dto.crystal_store.ProductId
import normeno.learning.data.remote.dto.question.Badge
import normeno.learning.data.remote.dto.question.ChapterCompleteRequest
import normeno.learning.data.remote.dto.question.ChapterCompleteResponse
import normeno.learning.data.remote.dto.question.ChapterDetailResponse
import normeno.learning.data.remote.dto.question.EpisodesResponse
import normeno.learning.data.remote.dto.question.SkillTestResultResponse
import normeno.learning.data.remote.dto.study.LessonDetails
import normeno.learning.data.remote.dto.study.SpokenEnglishServerResponse
import normeno.learning.data.remote.dto.study.StudyDetailResponse
import normeno.learning.data.remote.dto.study.StudyMore
import normeno.learning.data.remote.dto.study.WordStudyProgress

interface ApiService {
    /**
     * This is one of the few calls with no Authorization header. The lang default is evaluated
     * anew on each call from Kotlin, so a changed language code takes effect on the next request.
     */
    @GET("v2/episodes")
    suspend fun getEpisodes(
        @Query("lang") lang: String = apiQueryLanguageCode()
    ): Response<EpisodesResponse>

    /**
     * Returns an untyped JsonObject, so the caller reads its fields by name rather than through a
     * DTO.
     */
    @GET("v2/episodes/{id}")
    suspend fun getEpisodeDetailV2(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Response<JsonObject>

    /**
     * This is a GET under the episode's unlocker path, and its reply is parsed as the same
     * ChapterDetailResponse that getChapterDetail and the skill test use.
     */
    @GET("episodes/{id}/unlocker")
    suspend fun unlockEpisode(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Response<ChapterDetailResponse>

    @GET("chapters/{id}")
    suspend fun getChapterDetail(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Response<ChapterDetailResponse>

    /**
     * The reply is parsed into ReadingMaterialDetails, which is imported here under the alias
     * ArticleDetailResponse.
     */
    @GET("articles/{article_id}")
    suspend fun readingMaterialArticleDetails(
        @Header("Authorization") authorization: String,
        @Path("article_id") articleId: String
    ): Response<ArticleDetailResponse>

    /**
     * The chapter id goes into the path, and the Gson converter serialises the
     * ChapterCompleteRequest to JSON. completeSpokenEnglishChapter sends the same body type to the
     * spoken path.
     */
    @Headers("Content-Type:application/json")
    @POST("chapters/{id}/complete")
    suspend fun completeChapter(
        @Header("Authorization") authorization: String,
        @Path("id") chapterId: String,
        @Body chapterCompleteRequest: ChapterCompleteRequest
    ): Response<ChapterCompleteResponse>

    /**
     * Here lang has no default, so the caller always chooses it. skillTestComplete likewise sends
     * lang as a query parameter alongside its JSON body.
     */
    @GET("skilltest")
    suspend fun skillTestQuestions(
        @Header("Authorization") authorization: String,
        @Query("lang") lang: String
    ): Response<ChapterDetailResponse>

    @Headers("Content-Type:application/json")
    @POST("skilltest/complete")
    suspend fun skillTestComplete(
        @Header("Authorization") authorization: String,
        @Query("lang") langCode: String,
        @Body chapterCompleteRequest: ChapterCompleteRequest
    ): Response<SkillTestResultResponse>

    /**
     * This is a POST that carries the CrystalPendingDecrease as a JSON body. The account comes
     * back as UserAccountResponse, the same type that userProfileById returns.
     */
    @POST("account/user")
    suspend fun getUserAccount(
        @Header("Authorization") authorization: String,
        @Body crystalPendingDecrease: CrystalPendingDecrease?
    ): Response<UserAccountResponse>

    /**
     * Returns StudyMore directly instead of a Response, so a non-2xx status throws HttpException
     * out of the suspend call. For example, page 2 with the defaults sends page=2&finished=false
     * plus lang.
     */
    @GET("wordbundles")
    suspend fun fetchWVocabularyStudyItems(
        @Header("Authorization") auth: String,
        @Query("page") page: Int,
        @Query("finished") finished: Boolean = false,
        @Query("lang") lang: String = apiQueryLanguageCode()
    ): StudyMore

    @GET("wordbundles/{bundle_id}")
    suspend fun getVocabularyDetails(
        @Header("Authorization") auth: String,
        @Path("bundle_id") bundleId: String
    ): Response<StudyDetailResponse>

    /**
     * Posts the WordStudyProgress as JSON and returns an unparsed ResponseBody, so any reply
     * content has to be read as raw text.
     */
    @POST("wordbundles/{bundle_id}/progress")
    suspend fun updateVocabulary(
        @Header("Authorization") auth: String,
        @Path("bundle_id") bundleId: String,
        @Body progress: WordStudyProgress
    ): Response<ResponseBody>

    /**
     * Uses the same paging contract as fetchWVocabularyStudyItems: the result is a bare StudyMore,
     * so errors surface as exceptions rather than as a Response.
     */
    @GET("lessons")
    suspend fun fetchLessonStudyItems(
        @Header("Authorization") auth: String,
        @Query("page") page: Int,
        @Query("finished") finished: Boolean = false,
        @Query("lang") lang: String = apiQueryLanguageCode()
    ): StudyMore

    @GET("lessons/{lesson_id}")
    suspend fun getLessonDetails(
        @Header("Authorization") auth: String,
        @Path("lesson_id") lessonId: String
    ): Response<LessonDetails>

    /**
     * Sends no body; the lesson id in the path is the whole request, and the reply is kept as a
     * raw ResponseBody.
     */
    @POST("lessons/{lesson_id}/complete")
    suspend fun postLessonComplete(
        @Header("Authorization") auth: String,
        @Path("lesson_id") lessonId: String
    ): Response<ResponseBody>

    /**
     * Sends no Authorization header. Both query values are nullable, and Retrofit leaves a null
     * query parameter out of the URL, so (null, "q1") requests test_question?question_ref=q1.
     */
    @GET("test_question")
    suspend fun getTestChapterDetail(
        @Query("chapter_id") chapterId: String?,
        @Query("question_ref") questionRef: String?
    ): Response<ChapterDetailResponse>

    @GET("store/products")
    suspend fun getCrystalStoreProducts(
        @Header("Authorization") authorization: String
    ): Response<CrystalStoreResponse>

    /**
     * The ProductId is serialised as the JSON body. getLocalPaymentOrderStatus reads an order back
     * by its id into the same CrystalStoreOrderResponse type.
     */
    @POST("store/orders")
    suspend fun buySubscriptionOrCrystals(
        @Header("Authorization") authorization: String,
        @Body productId: ProductId
    ): Response<CrystalStoreOrderResponse>

    @GET("store/orders/{order_id}")
    suspend fun getLocalPaymentOrderStatus(
        @Header("Authorization") authorization: String,
        @Path("order_id") orderId: String
    ): Response<CrystalStoreOrderResponse>

    // SPOKEN ENGLISH
    @GET("spoken/chapters")
    suspend fun getAllSpokenChapterWithOutToken(
        @Query("page") page: Int,
        @Query("lang") lang: String = apiQueryLanguageCode()
    ): SpokenEnglishServerResponse

    /**
     * Uses the same path as getAllSpokenChapterWithOutToken, which sends neither the Authorization
     * header nor finished. This variant adds both, with finished defaulting to false, and both
     * return a bare SpokenEnglishServerResponse that throws on a non-2xx status.
     */
    @GET("spoken/chapters")
    suspend fun getSpokenChapter(
        @Header("Authorization") authToken: String,
        @Query("page") page: Int,
        @Query("finished") finished: Boolean = false,
        @Query("lang") lang: String = apiQueryLanguageCode()
    ): SpokenEnglishServerResponse

    @GET("spoken/chapters/{id}")
    suspend fun getSpokenEnglishChapterDetail(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): Response<ChapterDetailResponse>

    @Headers("Content-Type:application/json")
    @POST("spoken/chapters/{id}/complete")
    suspend fun completeSpokenEnglishChapter(
        @Header("Authorization") authorization: String,
        @Path("id") chapterId: String,
        @Body chapterCompleteRequest: ChapterCompleteRequest
    ): Response<ChapterCompleteResponse>

    /**
     * Posts the InAppPurchaseCompletionRequest as JSON. getSubscriptionStatus reads the result
     * back by order id into the same InAppSubscriptionResponse type.
     */
    @POST("store/inapppurchases")
    suspend fun completeInAppPurchase(
        @Header("Authorization") authorization: String,
        @Body inAppPurchaseCompletionRequest: InAppPurchaseCompletionRequest
    ): Response<InAppSubscriptionResponse>

    @GET("store/inapppurchases/{order_id}")
    suspend fun getSubscriptionStatus(
        @Header("Authorization") authorization: String,
        @Path("order_id") orderId: String
    ): Response<InAppSubscriptionResponse>

    /**
     * The parameter is named sessionToken, but it fills the same Authorization header as the other
     * calls.
     */
    @POST("misc/onboarding")
    suspend fun saveOnBoardingData(
        @Header("Authorization") sessionToken: String,
        @Body onBoardingData: OnBoardingData
    ): Response<ProfileUpdateResponse>

    /**
     * A POST with no body whose reply is parsed as ReferralModel.
     */
    @POST("store/referral")
    suspend fun referralLink(
        @Header("Authorization") authorization: String
    ): Response<ReferralModel>

    /**
     * The body is form-encoded rather than JSON. It is sent as application/x-www-form-urlencoded,
     * for example refresh_token=abc, with Retrofit percent-encoding the value.
     */
    @FormUrlEncoded
    @POST("account/refreshToken")
    suspend fun accountRefreshToken(
        @Header("Authorization") authorization: String,
        @Field("refresh_token") refreshToken: String
    ): Response<RefreshTokenResponse>

    /**
     * The Content-Type value comes from the caller rather than from the MultipartBody, so it must
     * name the same multipart boundary the body was built with.
     */
    @POST("account/profile/upload")
    suspend fun uploadProfilePicture(
        @Header("Authorization") bearerAccessToken: String,
        @Header("Content-Type") contentType: String,
        @Body body: MultipartBody
    ): Response<ProfileUpdateResponse>


    // reading material

    @GET("articles")
    suspend fun readingMaterialArticles(
        @Header("Authorization") authorization: String,
        @Query("page") page: Int,
        @Query("lang") lang: String = apiQueryLanguageCode()
    ): Response<ReadingMaterialStudyResponse>

    /**
     * Shares ReadingMaterialStudyResponse with readingMaterialArticles, which adds paging. Both
     * default lang to apiQueryLanguageCode().
     */
    @GET("study")
    suspend fun readingMaterialStudy(
        @Header("Authorization") authorization: String,
        @Query("lang") lang: String = apiQueryLanguageCode()
    ): Response<ReadingMaterialStudyResponse>

    // En ---> Badge list
    @GET("misc/badges")
    suspend fun listOfAllBadges(@Header("Authorization") authorization: String): Response<List<Badge>>

    /**
     * Takes no page argument, although the result type is PagedUserWordList.
     */
    @GET("userwordlists")
    suspend fun userWordLists(@Header("Authorization") authorization: String): Response<PagedUserWordList>

    @POST("userwordlists")
    suspend fun createNewWordList(
        @Header("Authorization") authorization: String,
        @Body request: RequestCreateWordList
    ): Response<CreateWordListResponse>

    @GET("userwordlists/{id}")
    suspend fun getWordListDetails(
        @Header("Authorization") authorization: String,
        @Path("id") remoteId: String
    ): Response<WordListDetailResponse>

    /**
     * Deletion returns an untyped JsonObject, and so does updateUserWordLists.
     */
    @DELETE("userwordlists/{id}")
    suspend fun deleteWordList(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
    ): Response<JsonObject>

    /**
     * Updates use a POST to the /update sub-path, with the RequestUpdateWordList as the JSON body.
     */
    @POST("userwordlists/{id}/update")
    suspend fun updateUserWordLists(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
        @Body request: RequestUpdateWordList
    ): Response<JsonObject>

    // En ---> Leader Board
    @GET("misc/leaderboard")
    suspend fun miscLeaderBoard(
        @Header("Authorization") authorization: String,
        @Query("range") range: String,
        @Query("page") page: Int,
        @Query("lang") lang: String
    ): Response<LeaderBoardResponse>

    /**
     * Fetches a profile by id into the same UserAccountResponse that getUserAccount uses.
     */
    @GET("user/profile/{id}")
    suspend fun userProfileById(
        @Header("Authorization") authorization: String,
        @Path("id") id: String,
    ): Response<UserAccountResponse>
}
