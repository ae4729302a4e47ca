/*
 * Builds a fixed catalogue of five well-known antiques in code and emits it as one list to a flow
 * collector. Each entry is written with catalogue-style argument names and goes through the
 * private Antique function at the bottom, which renames them onto the model's fields. Nothing is
 * read from disk or the network. The list is rebuilt on every call, so each collection gets new
 * objects with new ids.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueDimension
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValue
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Needs a FlowCollector receiver, such as the scope of a flow builder, and emits exactly one list
 * before returning.
 */
suspend fun FlowCollector<List<Antique>>.emitPopularAntiques() {
    // Mutable only while the entries are added; callers get a read-only copy at the end. Condition
    // and rarity are free text, such as "Excellent", "Extremely rare" and "Unique", not fixed
    // constants.
    val antiquesList = mutableListOf<Antique>()

    // UUID.randomUUID() gives a new id on every call, so ids cannot match the same item across two
    // collections. The three value strings are in exponent form, and the first equals the sale
    // price: "3.08E7" is 30,800,000, the $30.8 million in recentAuctions. In all five entries the
    // second string is above the first and the third is below it. The dimension doubles are
    // positional, so their order follows AntiqueDimension's constructor.
    antiquesList.add(
        Antique(
            id = UUID.randomUUID(),
            name = "Codex Leicester – Leonardo da Vinci’s Manuscript",
            description = "A scientific manuscript by Leonardo da Vinci from the 16th century, containing notes and drawings on various scientific topics.",
            estimatedValue = AntiqueValue(
                "3.08E7",
                "3.1E7",
                "3.05E7"
            ),
            category = "Manuscript",
            origin = "Italy",
            era = "16th Century",
            materials = "Paper",
            condition = "Excellent",
            rarity = "Extremely rare",
            dimensions = AntiqueDimension(
                0.3,
                0.2,
                0.5
            ),
            historicalContext = "Leonardo da Vinci’s original manuscript",
            recentAuctions = "Sold in 1994 for $30.8 million",
            restorationDetails = "None",
            referenceLinks = "https://en.wikipedia.org/wiki/Codex_Leicester",
            productImage = "https://upload.wikimedia.org/wikipedia/commons/thumb/6/60/Vinci_-_Hammer_2A.jpg/600px-Vinci_-_Hammer_2A.jpg",
            searchKeys = listOf("https://upload.wikimedia.org/wikipedia/commons/thumb/6/60/Vinci_-_Hammer_2A.jpg/600px-Vinci_-_Hammer_2A.jpg")
        )
    )

    // The same value rule applies here: "4.503E8" is 450,300,000, the $450.3 million sale, with
    // "4.51E8" above it and "4.49E8" below. The values stay strings here, and nothing in this file
    // parses them.
    antiquesList.add(
        Antique(
            id = UUID.randomUUID(),
            name = "Salvator Mundi – Leonardo da Vinci’s Painting",
            description = "A painting attributed to Leonardo da Vinci, depicting Jesus Christ holding a crystal orb.",
            estimatedValue = AntiqueValue(
                "4.503E8",
                "4.51E8",
                "4.49E8"
            ),
            category = "Painting",
            origin = "Italy",
            era = "16th Century",
            materials = "Oil on canvas",
            condition = "Good",
            rarity = "Unique",
            dimensions = AntiqueDimension(
                0.65,
                0.45,
                5.0
            ),
            historicalContext = "One of the most expensive paintings ever sold",
            recentAuctions = "Sold in 2017 for $450.3 million",
            restorationDetails = "Restored before sale",
            referenceLinks = "https://en.wikipedia.org/wiki/Salvator_Mundi",
            productImage = "https://upload.wikimedia.org/wikipedia/commons/thumb/b/bd/Menino_Jesus_Salvador_do_Mundo_%28s%C3%A9c._XVII%29.jpg/440px-Menino_Jesus_Salvador_do_Mundo_%28s%C3%A9c._XVII%29.jpg",
            searchKeys = listOf("https://upload.wikimedia.org/wikipedia/commons/thumb/b/bd/Menino_Jesus_Salvador_do_Mundo_%28s%C3%A9c._XVII%29.jpg/440px-Menino_Jesus_Salvador_do_Mundo_%28s%C3%A9c._XVII%29.jpg")
        )
    )

    // searchKeys holds one URL, the same one as productImage. This is true for all five entries,
    // so after mapping, imagesUrl and wikiImageUrl point at the same picture.
    antiquesList.add(
        Antique(
            id = UUID.randomUUID(),
            name = "Pinner Qing Dynasty Vase",
            description = "A Qing Dynasty vase, famous for its intricate patterns and colors, discovered in a British home.",
            estimatedValue = AntiqueValue(
                "8.59E7",
                "8.65E7",
                "8.5E7"
            ),
            category = "Ceramics",
            origin = "China",
            era = "Qing Dynasty",
            materials = "Porcelain",
            condition = "Good",
            rarity = "Very rare",
            dimensions = AntiqueDimension(
                0.6,
                0.3,
                2.0
            ),
            historicalContext = "A rare piece from the Qing Dynasty",
            recentAuctions = "Sold in 2010 for $85.9 million",
            restorationDetails = "Minor repairs",
            referenceLinks = "https://en.wikipedia.org/wiki/Qing_Dynasty_vase",
            productImage = "https://upload.wikimedia.org/wikipedia/commons/thumb/f/f4/Porcelain_Qing_dynasty_-_Calouste_Gulbenkian_museum.jpg/440px-Porcelain_Qing_dynasty_-_Calouste_Gulbenkian_museum.jpg",
            searchKeys = listOf("https://upload.wikimedia.org/wikipedia/commons/thumb/f/f4/Porcelain_Qing_dynasty_-_Calouste_Gulbenkian_museum.jpg/440px-Porcelain_Qing_dynasty_-_Calouste_Gulbenkian_museum.jpg")
        )
    )

    // Unlike the other four entries, its image URLs are on a host other than Wikimedia, while
    // referenceLinks still names a Wikipedia article. Its third dimension value, 500.0, is by far
    // the largest in the list.
    antiquesList.add(
        Antique(
            id = UUID.randomUUID(),
            name = "Badminton Cabinet",
            description = "An 18th-century cabinet made in Florence, Italy, known for its intricate craftsmanship and use of precious materials.",
            estimatedValue = AntiqueValue(
                "3.67E7",
                "3.7E7",
                "3.65E7"
            ),
            category = "Furniture",
            origin = "Italy",
            era = "18th Century",
            materials = "Wood, Precious stones",
            condition = "Excellent",
            rarity = "Extremely rare",
            dimensions = AntiqueDimension(
                3.8,
                2.4,
                500.0
            ),
            historicalContext = "One of the most expensive pieces of furniture ever sold",
            recentAuctions = "Sold in 2004 for $36.7 million",
            restorationDetails = "Minor restoration",
            referenceLinks = "https://en.wikipedia.org/wiki/Badminton_Cabinet",
            productImage = "https://worldkings.org/Userfiles/Upload/images/gallery_374.jpg",
            searchKeys = listOf("https://worldkings.org/Userfiles/Upload/images/gallery_374.jpg")
        )
    )

    // The image URL is already percent-encoded and is passed on unchanged, in both productImage
    // and searchKeys. All three dimension values are 0.2 or less, the smallest set in the list.
    antiquesList.add(
        Antique(
            id = UUID.randomUUID(),
            name = "Ru Guanyao Brush Washer Bowl",
            description = "A small porcelain brush washer bowl from the Northern Song Dynasty, valued for its rarity and delicate craftsmanship.",
            estimatedValue = AntiqueValue(
                "3.77E7",
                "3.8E7",
                "3.75E7"
            ),
            category = "Ceramics",
            origin = "China",
            era = "Northern Song Dynasty",
            materials = "Porcelain",
            condition = "Good",
            rarity = "Very rare",
            dimensions = AntiqueDimension(
                0.1,
                0.2,
                0.1
            ),
            historicalContext = "An extremely rare piece from the Northern Song Dynasty",
            recentAuctions = "Sold in 2017 for $37.7 million",
            restorationDetails = "None",
            referenceLinks = "https://en.wikipedia.org/wiki/Ru_ware",
            productImage = "https://upload.wikimedia.org/wikipedia/commons/thumb/b/b4/%E5%8C%97%E5%AE%8B%E6%B1%9D%E7%AA%AF%E9%9D%92%E7%93%B7%E7%84%A1%E7%B4%8B%E6%B0%B4%E4%BB%99%E7%9B%86_%28cropped%29.jpg/440px-%E5%8C%97%E5%AE%8B%E6%B1%9D%E7%AA%AF%E9%9D%92%E7%93%B7%E7%84%A1%E7%B4%8B%E6%B0%B4%E4%BB%99%E7%9B%86_%28cropped%29.jpg",
            searchKeys = listOf("https://upload.wikimedia.org/wikipedia/commons/thumb/b/b4/%E5%8C%97%E5%AE%8B%E6%B1%9D%E7%AA%AF%E9%9D%92%E7%93%B7%E7%84%A1%E7%B4%8B%E6%B0%B4%E4%BB%99%E7%9B%86_%28cropped%29.jpg/440px-%E5%8C%97%E5%AE%8B%E6%B1%9D%E7%AA%AF%E9%9D%92%E7%93%B7%E7%84%A1%E7%B4%8B%E6%B0%B4%E4%BB%99%E7%9B%86_%28cropped%29.jpg")
        )
    )

    // toList() makes a separate read-only list for collectors, so the local mutable list is never
    // exposed to them.
    emit(antiquesList.toList())
}

/**
 * The sample entries above name their fields as the catalogue they came from does; this points each
 * of those names at Antique's own field: name is the title, estimatedValue the value, era the year,
 * materials the material, dimensions the dimension, historicalContext the historical significance,
 * recentAuctions the auction history, restorationDetails the restoration history, referenceLinks
 * the Wikipedia page, productImage the Wikipedia image and searchKeys the image URLs.
 */
private fun Antique(
    id: UUID,
    name: String,
    description: String,
    estimatedValue: AntiqueValue,
    category: String,
    origin: String,
    era: String,
    materials: String,
    condition: String,
    rarity: String,
    dimensions: AntiqueDimension,
    historicalContext: String,
    recentAuctions: String,
    restorationDetails: String,
    referenceLinks: String,
    productImage: String,
    searchKeys: List<String>
) = Antique(
    id = id,
    title = name,
    description = description,
    value = estimatedValue,
    category = category,
    origin = origin,
    year = era,
    material = materials,
    condition = condition,
    rarity = rarity,
    dimension = dimensions,
    historicalSignificance = historicalContext,
    auctionHistory = recentAuctions,
    restorationHistory = restorationDetails,
    wikiUrl = referenceLinks,
    wikiImageUrl = productImage,
    imagesUrl = searchKeys
)
