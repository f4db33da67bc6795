/*
 * Holds a 3D rotation as three axis vectors plus isIdentity and stateIndex fields. setEulerAngles
 * builds a quaternion from yaw about Y, pitch about X and roll about Z, normalizes it and writes
 * the axes. setFrom copies another matrix's axes, toFloatArray packs the axes into a 16-float
 * array, and transformVector and getForward apply the rotation. The axis vectors are created only
 * in reset, and setEulerAngles and setFrom write into them, so reset must have run first.
 */
package app.calc;

public class RotationMatrix extends ResettableBase {
   public Vector3 xAxis;
   public Vector3 yAxis;
   public Vector3 zAxis;
   public boolean isIdentity;
   public int stateIndex;

   @Override
   public void reset() {
      // Creates new axis vectors and sets them to the identity: X = (1,0,0), Y = (0,1,0), Z =
      // (0,0,1).
      xAxis = new Vector3();
      yAxis = new Vector3();
      zAxis = new Vector3();
      isIdentity = true;
      xAxis.set(1.0f, 0.0f, 0.0f);
      yAxis.set(0.0f, 1.0f, 0.0f);
      zAxis.set(0.0f, 0.0f, 1.0f);
      stateIndex = 0;
   }

   public RotationMatrix setEulerAngles(float yawDegrees, float pitchDegrees, float rollDegrees) {
      isIdentity = false;
      Quaternion accumulator = new Quaternion();
      // The accumulator starts as the identity quaternion (w = 1, all other parts 0).
      accumulator.qw = 1.0f;
      accumulator.qx = 0.0f;
      accumulator.qy = 0.0f;
      accumulator.qz = 0.0f;
      Quaternion yawQuat = new Quaternion();
      Vector3 axis = new Vector3();
      axis.set(0.0f, 1.0f, 0.0f);
      // Each axis vector is scaled by its angle in radians before being passed to setAxisAngle.
      axis.scale(CalcUtil.toRadians(yawDegrees));
      yawQuat.setAxisAngle(axis);
      // Combining in the order yaw, pitch, roll matters: a different order gives a different
      // rotation whenever more than one angle is nonzero.
      accumulator.multiply(yawQuat);
      Quaternion pitchQuat = new Quaternion();
      axis = new Vector3();
      axis.set(1.0f, 0.0f, 0.0f);
      axis.scale(CalcUtil.toRadians(pitchDegrees));
      pitchQuat.setAxisAngle(axis);
      accumulator.multiply(pitchQuat);
      Quaternion rollQuat = new Quaternion();
      axis = new Vector3();
      axis.set(0.0f, 0.0f, 1.0f);
      axis.scale(CalcUtil.toRadians(rollDegrees));
      rollQuat.setAxisAngle(axis);
      accumulator.multiply(rollQuat);
      float w = accumulator.qw;
      float x = accumulator.qx;
      float y = accumulator.qy;
      float z = accumulator.qz;
      float lengthSq = z * z + (y * y + (x * x + w * w));
      // A length of zero means every component is 0, so setting qw to 1 yields the identity
      // rotation.
      if (lengthSq == 0.0f) {
         accumulator.qw = 1.0f;
      } else {
         // Dividing by the length makes the quaternion unit length, which the axis formulas below
         // assume.
         float invLen = 1.0f / CalcUtil.sqrt(lengthSq);
         accumulator.qw *= invLen;
         accumulator.qx *= invLen;
         accumulator.qy *= invLen;
         accumulator.qz *= invLen;
      }

      isIdentity = false;

      // Axes of the rotation matrix built from the normalized quaternion
      float qw = accumulator.qw;
      float qx = accumulator.qx;
      float qy = accumulator.qy;
      float qz = accumulator.qz;
      float twoW = qw * 2.0f;
      float twoX = qx * 2.0f;
      float twoY = qy * 2.0f;
      // Example: the identity quaternion (1,0,0,0) makes the first term 0 + 2 − 1 = 1. The axes
      // come out as (1,0,0), (0,1,0) and (0,0,1).
      xAxis.set(
         twoX * qx + qw * twoW - 1.0f,
         twoW * qz + twoX * qy,
         qz * 2.0f * qx - twoW * qy
      );
      yAxis.set(
         qx * 2.0f * qy - twoW * qz,
         qy * twoY + qw * twoW - 1.0f,
         twoW * qx + twoY * qz
      );
      zAxis.set(
         twoY * qw + qx * 2.0f * qz,
         twoY * qz - qx * twoW,
         2.0f * qz * qz + twoW * qw - 1.0f
      );

      return this;
   }

   /**
    * Writes the other matrix's three axes into this matrix's axis vectors through Vector3.copy and
    * marks this matrix as not the identity.
    */
   public RotationMatrix setFrom(RotationMatrix other) {
      isIdentity = false;
      Vector3 xIn = other.xAxis;
      Vector3 yIn = other.yAxis;
      Vector3 zIn = other.zAxis;
      isIdentity = false;
      xAxis.copy(xIn);
      yAxis.copy(yIn);
      zAxis.copy(zIn);
      return this;
   }

   public float[] toFloatArray() {
      // Lays out the matrix as xAxis in elements 0–2, yAxis in 4–6 and zAxis in 8–10. Elements 3,
      // 7, 11 and 12–14 are zero, and element 15 is 1.
      float[] matrix = new float[16];
      {
         Vector3 x = xAxis;
         matrix[0] = x.x;
         matrix[1] = x.y;
         matrix[2] = x.z;
      }
      matrix[3] = 0.0f;
      {
         Vector3 y = yAxis;
         matrix[4] = y.x;
         matrix[5] = y.y;
         matrix[6] = y.z;
      }
      matrix[7] = 0.0f;
      {
         Vector3 z = zAxis;
         matrix[8] = z.x;
         matrix[9] = z.y;
         matrix[10] = z.z;
      }
      matrix[11] = 0.0f;
      matrix[12] = 0.0f;
      matrix[13] = 0.0f;
      matrix[14] = 0.0f;
      matrix[15] = 1.0f;
      return matrix;
   }

   public Vector3 getForward() {
      Vector3 direction = new Vector3();
      // The forward direction is −Z after rotation. Example: the identity rotation returns
      // (0,0,−1).
      direction.set(0.0f, 0.0f, -1.0f);
      transformVector(direction);
      return direction;
   }

   /**
    * Computes vx·xAxis + vy·yAxis + vz·zAxis and overwrites the vector in place. All inputs are
    * read before vector.set, so the overwrite does not affect the sums. It returns this, not the
    * vector.
    */
   public RotationMatrix transformVector(Vector3 vector) {
      float xAxisX = xAxis.x;
      float vX = vector.x;
      float yAxisX = yAxis.x;
      float vY = vector.y;
      float zAxisX = zAxis.x;
      float vZ = vector.z;
      float sumY = xAxis.y * vX;
      sumY = yAxis.y * vY + sumY;
      float resultY = zAxis.y * vZ + sumY;
      float sumZ = xAxis.z * vX;
      sumZ = yAxis.z * vY + sumZ;
      vector.set(
         zAxisX * vZ + (yAxisX * vY + xAxisX * vX),
         resultY,
         zAxis.z * vZ + sumZ
      );
      return this;
   }
}
