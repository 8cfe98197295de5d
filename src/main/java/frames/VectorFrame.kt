package frames

import meshes.MeshPart

/** A vector image frame made of its sub-meshes. */
class VectorFrame(@JvmField val parts: Array<MeshPart>)
