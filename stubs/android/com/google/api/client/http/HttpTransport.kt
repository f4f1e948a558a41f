// Stand-in for the Google API client's HTTP transport (the Drive stand-in keeps its files on this machine).
package com.google.api.client.http

class HttpTransport
