package meshes

/** One sub-mesh of a vector frame: xyz vertices and uv texture coordinates, one pair per index. */
class MeshPart(
    @JvmField val colorFormat: Int,
    @JvmField val vertices: FloatArray,
    @JvmField val textureCoords: FloatArray,
    @JvmField val textureType: Int,
)
