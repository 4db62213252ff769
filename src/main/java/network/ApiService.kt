package network

/**
 * The upload view model's name for the identity server's API.
 */
typealias ApiService = api.IdentityApi
