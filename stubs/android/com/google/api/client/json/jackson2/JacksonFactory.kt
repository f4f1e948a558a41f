// Stand-in for the Google API client's JSON factory (the Drive stand-in exchanges no JSON).
package com.google.api.client.json.jackson2

class JacksonFactory
