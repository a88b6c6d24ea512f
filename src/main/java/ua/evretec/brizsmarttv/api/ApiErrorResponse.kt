/*
 * Failure case of ApiResponse, carrying only a readable error message.
 */
package ua.evretec.brizsmarttv.api

data class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
