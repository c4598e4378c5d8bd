package api

import app.config.ServerUrls
import io.reactivex.Observable
import result.NewsLoadResult
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The news list of the "more" screen (RxJava 2), on the server of ServerUrls.baseUrl. */
interface ApiServiceHolder {

    /** type e.g. "home_news", language the app's setting language, page from "0". */
    @FormUrlEncoded
    @POST("index/news")
    fun getNews(
        @Field("type") type: String,
        @Field("lang") language: String,
        @Field("page") page: String
    ): Observable<NewsLoadResult>

    companion object {
        fun create(): ApiServiceHolder {
            val base = ServerUrls.baseUrl
            return Retrofit.Builder()
                .baseUrl(if (base.endsWith("/")) base else "$base/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServiceHolder::class.java)
        }
    }
}
