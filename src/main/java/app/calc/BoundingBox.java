/*
 * Computes an axis-aligned box around a flat array of points. updateBounds scans the x, y, z
 * triples for the smallest and largest value on each axis. It then derives the sizes, writes every
 * corner vector in place, and sets the center and half the diagonal. reset allocates all the
 * corner vectors and the center, and updateBounds calls set on each of them. reset must therefore
 * run before the first update, or that update throws on a null vector.
 */
package app.calc;

public class BoundingBox extends ResettableBase {
   public Vector3 cornerMinXMinYMaxZ3;
   public Vector3 cornerMinXMaxYMaxZ3;
   public Vector3 cornerMaxXMaxYMaxZ3;
   public Vector3 cornerMaxXMinYMaxZ3;
   public Vector3 cornerMinXMinYMaxZ4;
   public Vector3 cornerMinXMaxYMinZ3;
   public Vector3 cornerMaxXMaxYMinZ3;
   public Vector3 cornerMaxXMinYMinZ3;
   public Vector3 cornerMinXMinYMinZ3;
   /**
    * Extent along each axis, max minus min. The seeding in updateBounds keeps max at or above min,
    * so none of these is negative.
    */
   public float sizeX;
   public float sizeY;
   public float sizeZ;
   public float minX;
   public float maxX;
   public float minY;
   public float maxY;
   public float minZ;
   public float maxZ;
   /**
    * Half the length of the space diagonal, that is, the distance from the center to any corner,
    * not the full diagonal.
    */
   public float diagonal;
   public Vector3 center;
   public Vector3 cornerMinXMaxYMaxZ;
   public Vector3 cornerMinXMaxYMinZ;
   public Vector3 cornerMaxXMaxYMinZ;
   public Vector3 cornerMaxXMaxYMaxZ;
   public Vector3 cornerMinXMinYMaxZ;
   public Vector3 cornerMinXMinYMinZ;
   public Vector3 cornerMaxXMinYMinZ;
   public Vector3 cornerMaxXMinYMaxZ;
   public Vector3 cornerMaxXMaxYMaxZ2;
   public Vector3 cornerMaxXMaxYMinZ2;
   public Vector3 cornerMaxXMinYMinZ2;
   public Vector3 cornerMaxXMinYMaxZ2;
   public Vector3 cornerMinXMaxYMaxZ2;
   public Vector3 cornerMinXMaxYMinZ2;
   public Vector3 cornerMinXMinYMinZ2;

   public void updateBounds(float[] coords) {
      // With fewer than three values, every field keeps its previous value. The length must be a
      // multiple of three, or the last partial triple reads past the end of the array and throws.
      if (coords.length >= 3) {
         // Seeding min and max from the first point means no sentinel values are needed. The loop
         // then compares that first point with itself, which changes nothing.
         this.minX = coords[0];
         this.maxX = coords[0];
         this.minY = coords[1];
         this.maxY = coords[1];
         this.minZ = coords[2];
         this.maxZ = coords[2];
         int index = 0;

         // Coordinates are stored as consecutive x, y, z triples
         while(index < coords.length) {
            float x = coords[index + 0];
            float y = coords[index + 1];
            float z = coords[index + 2];
            if (x < this.minX) {
               this.minX = x;
            }

            if (x > this.maxX) {
               this.maxX = x;
            }

            if (y < this.minY) {
               this.minY = y;
            }

            if (y > this.maxY) {
               this.maxY = y;
            }

            if (z < this.minZ) {
               this.minZ = z;
            }

            if (z > this.maxZ) {
               this.maxZ = z;
            }

            index += 3;
         }

         this.sizeX = this.maxX - this.minX;
         this.sizeY = this.maxY - this.minY;
         this.sizeZ = this.maxZ - this.minZ;
         // Several fields hold the same corner. Each is set in place, so anything holding these
         // Vector3 references sees the new bounds.
         this.cornerMinXMaxYMaxZ.set(this.minX, this.maxY, this.maxZ);
         this.cornerMinXMaxYMinZ.set(this.minX, this.maxY, this.minZ);
         this.cornerMaxXMaxYMinZ.set(this.maxX, this.maxY, this.minZ);
         this.cornerMaxXMaxYMaxZ.set(this.maxX, this.maxY, this.maxZ);
         this.cornerMinXMinYMaxZ.set(this.minX, this.minY, this.maxZ);
         this.cornerMinXMinYMinZ.set(this.minX, this.minY, this.minZ);
         this.cornerMaxXMinYMinZ.set(this.maxX, this.minY, this.minZ);
         this.cornerMaxXMinYMaxZ.set(this.maxX, this.minY, this.maxZ);
         this.cornerMaxXMaxYMaxZ2.set(this.maxX, this.maxY, this.maxZ);
         this.cornerMaxXMaxYMinZ2.set(this.maxX, this.maxY, this.minZ);
         this.cornerMaxXMinYMinZ2.set(this.maxX, this.minY, this.minZ);
         this.cornerMaxXMinYMaxZ2.set(this.maxX, this.minY, this.maxZ);
         this.cornerMinXMaxYMaxZ2.set(this.minX, this.maxY, this.maxZ);
         this.cornerMinXMaxYMinZ2.set(this.minX, this.maxY, this.minZ);
         this.cornerMinXMinYMinZ2.set(this.minX, this.minY, this.minZ);
         this.cornerMinXMinYMaxZ3.set(this.minX, this.minY, this.maxZ);
         this.cornerMinXMaxYMaxZ3.set(this.minX, this.maxY, this.maxZ);
         this.cornerMaxXMaxYMaxZ3.set(this.maxX, this.maxY, this.maxZ);
         this.cornerMaxXMinYMaxZ3.set(this.maxX, this.minY, this.maxZ);
         this.cornerMinXMinYMaxZ4.set(this.minX, this.minY, this.maxZ);
         this.cornerMinXMaxYMinZ3.set(this.minX, this.maxY, this.minZ);
         this.cornerMaxXMaxYMinZ3.set(this.maxX, this.maxY, this.minZ);
         this.cornerMaxXMinYMinZ3.set(this.maxX, this.minY, this.minZ);
         this.cornerMinXMinYMinZ3.set(this.minX, this.minY, this.minZ);
         // The center is the midpoint of each axis. For example, minX 2 and maxX 6 give sizeX 4
         // and centerX 4 / 2 + 2 = 4.
         float centerX = this.sizeX / 2.0F + this.minX;
         float centerY = this.sizeY / 2.0F + this.minY;
         float centerZ = this.sizeZ / 2.0F + this.minZ;
         this.center.set(centerX, centerY, centerZ);
         float sizeZ = this.sizeZ;
         float sizeY = this.sizeY;
         float sizeX = this.sizeX;
         // For example, sizes 2, 3 and 6 give sqrt(36 + 9 + 4) = 7, so diagonal is 3.5.
         this.diagonal = CalcUtil.sqrt(sizeZ * sizeZ + (sizeY * sizeY + sizeX * sizeX)) * 0.5F;
      }
   }

   @Override
   public void reset() {
      // Each vector is replaced by a new object. Anything still holding an old reference will not
      // see later updateBounds results.
      this.cornerMinXMinYMaxZ3 = new Vector3();
      this.cornerMinXMaxYMaxZ3 = new Vector3();
      this.cornerMaxXMaxYMaxZ3 = new Vector3();
      this.cornerMaxXMinYMaxZ3 = new Vector3();
      this.cornerMinXMinYMaxZ4 = new Vector3();
      this.cornerMinXMaxYMinZ3 = new Vector3();
      this.cornerMaxXMaxYMinZ3 = new Vector3();
      this.cornerMaxXMinYMinZ3 = new Vector3();
      this.cornerMinXMinYMinZ3 = new Vector3();
      this.center = new Vector3();
      this.cornerMinXMaxYMaxZ = new Vector3();
      this.cornerMinXMaxYMinZ = new Vector3();
      this.cornerMaxXMaxYMinZ = new Vector3();
      this.cornerMaxXMaxYMaxZ = new Vector3();
      this.cornerMinXMinYMaxZ = new Vector3();
      this.cornerMinXMinYMinZ = new Vector3();
      this.cornerMaxXMinYMinZ = new Vector3();
      this.cornerMaxXMinYMaxZ = new Vector3();
      this.cornerMaxXMaxYMaxZ2 = new Vector3();
      this.cornerMaxXMaxYMinZ2 = new Vector3();
      this.cornerMaxXMinYMinZ2 = new Vector3();
      this.cornerMaxXMinYMaxZ2 = new Vector3();
      this.cornerMinXMaxYMaxZ2 = new Vector3();
      this.cornerMinXMaxYMinZ2 = new Vector3();
      this.cornerMinXMinYMinZ2 = new Vector3();
   }
}
