/*
 * Marker type with no members; XmlNodeExporter implements it.
 */
package xml.faults;

public interface XmlFault {

}
