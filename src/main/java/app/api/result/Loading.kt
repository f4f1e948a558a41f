/*
 * State while a request is in flight; it carries no data.
 */
package app.api.result

class Loading<T> : ApiResult<T>
