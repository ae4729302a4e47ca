/*
 * Serves two kinds of data: local collections and bookmarks straight from the DAO, and remote
 * lookups wrapped by lookup. identifyImage and valuateImage start from the marketplace's image
 * search. identifyImage and searchCatalogue get a JSON list of antiques from a Gemini model built
 * for each call, parse it with toAntique, then attach marketplace images and, for identification,
 * a Wikipedia thumbnail. Side searches for images or thumbnails swallow their own failures, while
 * a failure of the main search or of Gemini fails the whole Result.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import android.content.Context
import com.google.ai.client.generativeai.GenerativeModel
import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.GenerationConfig
import com.google.ai.client.generativeai.type.Schema
import com.google.ai.client.generativeai.type.content
import com.google.ai.client.generativeai.type.generationConfig
import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.data.database.LocalDataBase
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueDimension
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValue
import com.meldetix.identifier.ai.antiquesnap.data.model.Article
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSummary
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSummaryResponse
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import com.meldetix.identifier.ai.antiquesnap.data.model.OAuthResponse
import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest
import com.meldetix.identifier.ai.antiquesnap.data.network.ApiConfig
import com.meldetix.identifier.ai.antiquesnap.data.network.AuthApi
import com.meldetix.identifier.ai.antiquesnap.data.network.NetworkApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.WikiResponse
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * The one repository of the app, under all its names (Repository, AntiqueRepository,
 * CollectionRepository). Collections and the snap history live in LocalDataBase; identification,
 * valuation and search ask the marketplace (NetworkApi), Wikipedia and the Gemini model. Lookups
 * run on the io dispatcher and answer a failed Result instead of throwing.
 */
class RepositoryImpl(
    private val context: Context,
    database: LocalDataBase,
    private val networkApi: NetworkApi,
    private val authApi: AuthApi,
    private val dispatchers: DispatcherProvider
) : Repository {

    /**
     * Taken once at construction; every local flow and write below uses this one DAO.
     */
    private val dao = database.collectionDao()

    /**
     * A cold flow: each collection runs emitMustReadArticles again, so nothing is kept between
     * collectors.
     */
    override val articlesFlow: Flow<List<Article>> = flow { emitMustReadArticles(context) }

    /**
     * Cold as well: two collectors run emitPopularAntiques twice.
     */
    override val antiquesFlow: Flow<List<Antique>> = flow { emitPopularAntiques() }

    /**
     * The DAO's flows are passed on unchanged and built once with the repository, with no io
     * switch or Result wrapping here.
     */
    override val collectionsFlow: Flow<List<NewCollection>> = dao.getAllCollections()

    override val bookmarkedAntiquesFlow: Flow<List<Antique>> = dao.getAllAntiques()

    override fun collectionFlow(collectionId: UUID): Flow<NewCollection?> = dao.getCollectionById(collectionId)

    /**
     * Writes go straight to the DAO without lookup, so they run in the caller's context and any
     * DAO exception reaches the caller.
     */
    override fun insertCollection(collection: NewCollection) = dao.insertCollection(collection)

    override fun updateAntiques(collectionId: UUID, antiques: List<Antique>) =
        dao.addAntiquesToCollection(collectionId, antiques)

    override fun renameCollection(collectionId: UUID, name: String) = dao.renameCollection(collectionId, name)

    override fun deleteCollection(collection: NewCollection) = dao.deleteCollection(collection)

    override fun insertAntique(antique: Antique) = dao.insertAntique(antique)

    /**
     * The token is only returned; unlike a refresh in TokenAuthenticator, nothing here stores it
     * in Pref.
     */
    override suspend fun fetchAuthToken(): Result<OAuthResponse> = lookup {
        executeApi<OAuthResponse> { authApi.getOAuthToken(ApiConfig.GRANT_TYPE, ApiConfig.SCOPE) }
    }

    /**
     * The marketplace's image search names the item (its best listing's title); Gemini describes
     * it; the listings give the images and the affiliate link, Wikipedia the image of the title.
     * No listing is a failure.
     */
    override suspend fun identifyImage(body: SearchImageRequest): Result<List<Antique>> = lookup {
        // A null list and null entries both count as no listing; the rest keep the marketplace's
        // order.
        val listings = executeApi<ItemSummaryResponse> {
            networkApi.searchImagesInMarket(body, ANTIQUES_CATEGORY, IDENTIFY_LIMIT, null, FIELD_GROUPS)
        }.itemSummaries.orEmpty().filterNotNull()
        // Example: titles [null, "Tea caddy", "Box"] name the item "Tea caddy"; the throw becomes
        // the failed Result through lookup.
        val title = listings.firstNotNullOfOrNull { it.title }
            ?: throw NoSuchElementException("No marketplace listing matches the picture")
        // Collects the images of all listings, each listing's main image first, keeping repeats
        // only once; every antique gets this same list.
        val images = listings.flatMap { it.imageUrls() }.distinct()
        // The first listing with any link wins, and its affiliate link is taken before its plain
        // web link.
        val affiliateUrl = listings.firstNotNullOfOrNull { it.itemAffiliateWebUrl ?: it.itemWebUrl }
        // An empty antiques array still succeeds, with an empty list; wikiImage runs once per
        // antique, in sequence, because the inline map calls it from this coroutine.
        askGemini(geminiSearchContent(title), geminiGenerationConfigWithSchema(antiqueListSchema)).map {
            it.copy(imagesUrl = images, itemAffiliateWebUrl = affiliateUrl, wikiImageUrl = wikiImage(it.title))
        }
    }

    /**
     * Each listing of the marketplace's image search that has an id and a price is one valuation.
     */
    override suspend fun valuateImage(body: SearchImageRequest): Result<List<AntiqueValuation>> = lookup {
        // No field groups are sent here, and no listing gives a successful empty list rather than
        // a failure.
        executeApi<ItemSummaryResponse> {
            networkApi.searchImageInMarket(body, ANTIQUES_CATEGORY, VALUATION_LIMIT, null)
        }.itemSummaries.orEmpty().filterNotNull().mapNotNull { item ->
            val id = item.itemId ?: return@mapNotNull null
            val price = item.price ?: return@mapNotNull null
            // Title and currency fall back to empty strings, so a missing one never costs a
            // valuation.
            AntiqueValuation(
                id = id,
                title = item.title.orEmpty(),
                estimatePrice = price.value ?: return@mapNotNull null,
                currency = price.currency.orEmpty(),
                imagesUrl = item.imageUrls()
            )
        }
    }

    /**
     * Gemini lists the antiques of that name; each gets the images of the marketplace's text search
     * for its title (none when that search fails).
     */
    override suspend fun searchCatalogue(query: String): Result<List<Antique>> = lookup {
        // One marketplace search runs per antique, one after another: five antiques from Gemini
        // mean five searches.
        askGemini(searchContent(query), generationConfigWithSchema(antiqueListSchema)).map { antique ->
            val images = try {
                executeApi<ItemSummaryResponse> {
                    networkApi.searchInMarket(antique.title, ANTIQUES_CATEGORY, SEARCH_IMAGES_LIMIT, null, null)
                }.itemSummaries.orEmpty().filterNotNull().flatMap { it.imageUrls() }.distinct()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of carrying on with
                // empty images.
                if (e is CancellationException) throw e
                emptyList()
            }
            antique.copy(imagesUrl = images)
        }
    }

    /**
     * Every lookup switches here to dispatchers.io, so callers may suspend from the main thread.
     */
    private suspend fun <T> lookup(block: suspend () -> T): Result<T> = withContext(dispatchers.io) {
        try {
            Result.success(block())
        } catch (e: Exception) {
            // Rethrown rather than wrapped: a cancelled caller must see its cancellation, not a
            // failed Result it would act on.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    private suspend fun askGemini(
        prompt: Content.Builder.() -> Unit,
        config: GenerationConfig.Builder.() -> Unit
    ): List<Antique> {
        // Built per call, so it uses the current GEMINI_API_KEY and the caller's config, whose
        // schema shapes the answer.
        val model = GenerativeModel(
            modelName = GEMINI_MODEL,
            apiKey = ApiConfig.GEMINI_API_KEY,
            generationConfig = generationConfig { config() }
        )
        // A null text throws, which lookup turns into a failed Result.
        val text = model.generateContent(content { prompt() }).text
            ?: throw IllegalStateException("The model gave no answer")
        // The answer must be a JSON object with an antiques array; anything else throws
        // JSONException and fails the whole lookup.
        val antiques = JSONObject(text).getJSONArray("antiques")
        // Items keep Gemini's order; one item missing a field fails them all.
        return (0 until antiques.length()).map { antiques.getJSONObject(it).toAntique() }
    }

    /** The thumbnail of the Wikipedia page with that title, or null when there is none. */
    private suspend fun wikiImage(title: String): String? = try {
        // Only the first returned page is read; a failed query or a page without a thumbnail gives
        // null and leaves the antique's other data in place.
        executeApi<WikiResponse> {
            networkApi.getImageWiki(ApiConfig.WIKI_URL, "query", "json", "pageimages", 2, WIKI_THUMB_SIZE, title)
        }.query?.pages?.firstOrNull()?.thumbnail?.source
    } catch (e: Exception) {
        // Cancellation is not turned into null.
        if (e is CancellationException) throw e
        null
    }

    /**
     * Example: a null image and additional [a, null, b] give [a, b]; with a main image m they give
     * [m, a, b].
     */
    private fun ItemSummary.imageUrls(): List<String> =
        listOfNotNull(image?.imageUrl) + additionalImages.orEmpty().mapNotNull { it?.imageUrl }

    /**
     * Reads the keys that antiqueListSchema declares; renaming a key in one and not the other
     * makes every answer fail to parse. Prices stay strings, as AntiqueValue keeps them.
     */
    private fun JSONObject.toAntique(): Antique {
        val value = getJSONObject("value")
        val dimension = getJSONObject("dimension")
        return Antique(
            title = getString("title"),
            description = getString("description"),
            value = AntiqueValue(
                value.getString("estimatePrice"),
                value.getString("maxPrice"),
                value.getString("minPrice"),
                value.getString("currency")
            ),
            category = getString("category"),
            origin = getString("origin"),
            year = getString("year"),
            material = getString("material"),
            condition = getString("condition"),
            rarity = getString("rarity"),
            dimension = AntiqueDimension(
                dimension.getDouble("height"),
                dimension.getDouble("width"),
                dimension.getDouble("weight")
            ),
            historicalSignificance = getString("historicalSignificance"),
            auctionHistory = getString("auctionHistory"),
            restorationHistory = getString("restorationHistory"),
            wikiUrl = getString("wikiUrl")
        )
    }

    companion object {
        private const val GEMINI_MODEL = "gemini-1.5-flash"

        /** The marketplace's "Antiques" category. */
        private const val ANTIQUES_CATEGORY = "20081"
        /**
         * Sent only with identifyImage's image search.
         */
        private const val FIELD_GROUPS = "MATCHING_ITEMS"
        /**
         * Caps sent with each marketplace search: 10 for identification, 20 for valuation, and 5
         * per antique in searchCatalogue.
         */
        private const val IDENTIFY_LIMIT = 10
        private const val VALUATION_LIMIT = 20
        private const val SEARCH_IMAGES_LIMIT = 5
        /**
         * The thumbnail size that wikiImage asks of Wikipedia.
         */
        private const val WIKI_THUMB_SIZE = 500

        /** What Gemini answers: a list of antiques with the fields of Antique it can know. */
        private val antiqueListSchema: Schema<JSONObject> = Schema.obj(
            "AntiqueList", "The antiques found",
            Schema.arr(
                "antiques", "Each antique found",
                Schema.obj(
                    "Antique", "One antique",
                    Schema.str("title", "Name of the antique"),
                    Schema.str("description", "What it is"),
                    Schema.obj(
                        "value", "What it is worth",
                        Schema.str("estimatePrice", "Estimated price, a plain number"),
                        Schema.str("maxPrice", "Highest known price, a plain number"),
                        Schema.str("minPrice", "Lowest known price, a plain number"),
                        Schema.str("currency", "ISO 4217 code of the prices")
                    ),
                    Schema.str("category", "Kind of antique"),
                    Schema.str("origin", "Country of origin"),
                    Schema.str("year", "Period or year it was made"),
                    Schema.str("material", "What it is made of"),
                    Schema.str("condition", "Usual condition"),
                    Schema.str("rarity", "How rare it is"),
                    Schema.obj(
                        "dimension", "Its size",
                        Schema.double("height", "Height in metres"),
                        Schema.double("width", "Width in metres"),
                        Schema.double("weight", "Weight in kilograms")
                    ),
                    Schema.str("historicalSignificance", "Its place in history"),
                    Schema.str("auctionHistory", "Known sales"),
                    Schema.str("restorationHistory", "Known restorations"),
                    Schema.str("wikiUrl", "Its Wikipedia page")
                )
            )
        )
    }
}
