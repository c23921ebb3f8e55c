package com.solvofen.xiaoshuo.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Third-party source API: answers raw text, read with the scalars converter.
 */
public interface BookApi2 {

    @GET("getThreeBookContent")
    Observable<String> getThreeBookContent(@Query("chapterOrder") String chapterOrder);
}
