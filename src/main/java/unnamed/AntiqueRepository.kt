/*
 * Declares what the home screen and the lookup screens read: two flows of fixed content, and four
 * suspending calls that wrap their outcome in a Result.
 */
package unnamed

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation
import com.meldetix.identifier.ai.antiquesnap.data.model.Article
import com.meldetix.identifier.ai.antiquesnap.data.model.OAuthResponse
import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest
import kotlinx.coroutines.flow.Flow

/**
 * The home screen's content and the lookups: identification and valuation from a photo, search by
 * name and the marketplace token. A lookup answers a failed Result instead of throwing.
 */
interface AntiqueRepository {
    /** The must-read articles of assets/article.json. */
    val articlesFlow: Flow<List<Article>>

    /** The five popular antiques. */
    val antiquesFlow: Flow<List<Antique>>

    /**
     * The photo request goes out and the matching antiques come back; a failed call arrives inside
     * the Result, not as an exception.
     */
    suspend fun identifyImage(body: SearchImageRequest): Result<List<Antique>>

    suspend fun valuateImage(body: SearchImageRequest): Result<List<AntiqueValuation>>

    suspend fun searchCatalogue(query: String): Result<List<Antique>>

    /**
     * Callers read a failed token fetch from the Result rather than by catching.
     */
    suspend fun fetchAuthToken(): Result<OAuthResponse>
}
