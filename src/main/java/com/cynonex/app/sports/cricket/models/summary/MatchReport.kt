/*
 * Holds one article decoded from JSON by Gson, with each property bound to its capitalised key
 * through the aliased SerializedName annotation. Every property is nullable with a null default,
 * so an absent key stays null, and dates stay raw strings.
 */
package com.cynonex.app.sports.cricket.models.summary

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable
import java.util.ArrayList

/**
 * The three lists are typed ArrayList<Any>, so Gson fills them with generic values, such as maps
 * for JSON objects and doubles for numbers, rather than typed models.
 */
data class MatchReport(
    @JsonName("Id")
    var id: Int? = null,
    @JsonName("Title")
    var title: String? = null,
    @JsonName("AuthorId")
    var authorId: Int? = null,
    @JsonName("CreatedDate")
    var createdDate: String? = null,
    @JsonName("ImageUrl")
    var imageUrl: String? = null,
    @JsonName("ContentUrl")
    var contentUrl: String? = null,
    @JsonName("PublishedDate")
    var publishedDate: String? = null,
    @JsonName("IsMatchReport")
    var isMatchReport: Boolean? = null,
    @JsonName("StandFirst")
    var standFirst: String? = null,
    @JsonName("PopularityRating")
    var popularityRating: String? = null,
    @JsonName("HasVideo")
    var hasVideo: Boolean? = null,
    @JsonName("PullQuote")
    var pullQuote: String? = null,
    @JsonName("PullQuoteCite")
    var pullQuoteCite: String? = null,
    @JsonName("Location")
    var location: String? = null,
    @JsonName("IsFeatured")
    var isFeatured: Boolean? = null,
    @JsonName("Fixtures")
    var fixtures: ArrayList<Any>? = null,
    @JsonName("Players")
    var players: ArrayList<Any>? = null,
    @JsonName("Teams")
    var teams: ArrayList<Any>? = null
): Serializable
