/*
 * Holds one page of list results with its paging numbers and a status code.
 */
package unnamed

/**
 * One page of a paged list: code 0 is a success. The second constructor is the view models' form,
 * so that one type carries both shapes.
 */
class PageData<T>(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val code: Int,
    val list: List<T>? = null,
    private val refresh: Boolean = page == 0,
    val hasMore: Boolean = false
) {
    /**
     * E.g. success with 10 items on page 2 gives pageSize 10, total -1 and code 0. Failure gives
     * code 1, and a null list gives pageSize 0.
     */
    constructor(isSuccess: Boolean, isRefresh: Boolean, hasMore: Boolean = false, page: Int, listData: List<T>?) :
            this(page, listData?.size ?: 0, -1, if (isSuccess) 0 else 1, listData, isRefresh, hasMore)

    fun isSuccess() = code == 0

    fun isRefresh() = refresh
}
