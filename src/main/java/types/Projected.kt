/*
 * Combines Annotated and Described and adds a read-only projection.
 */
package types

import markers.Described
import typesystem.Annotated
import typesystem.Projection

interface Projected : Annotated, Described {
    val projection: Projection
}
