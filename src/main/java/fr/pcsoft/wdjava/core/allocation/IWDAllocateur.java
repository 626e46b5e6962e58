package fr.pcsoft.wdjava.core.allocation;

// Allocates the elements of a collection
public interface IWDAllocateur {
}
