/*
 * State before any request has started; it carries no data.
 */
package app.api.result

class Idle<T> : ApiResult<T>
