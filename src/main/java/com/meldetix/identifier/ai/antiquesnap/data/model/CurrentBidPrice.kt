package com.meldetix.identifier.ai.antiquesnap.data.model

/**
 * An amount of the marketplace API (bid price, discount, shipping cost): the same shape as Price.
 */
typealias CurrentBidPrice = Price
