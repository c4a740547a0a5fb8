// Stand-in for Algolia's search Client, which no registry serves in this version: only the type of
// an unused field.
package com.algolia.search.saas;

public class Client {
}
