/*
 * Plain holder for a node's persistence data: QUID, checksum, storage type and node name.
 */
package app.storage;

public class PersistInfo {
   public long quid;
   public String checksum;
   public int storageType;
   public String nodeName;

   public PersistInfo() {
      this.nodeName = "";
      this.storageType = 0;
      this.quid = 0L;
      this.checksum = "0";
   }
}
