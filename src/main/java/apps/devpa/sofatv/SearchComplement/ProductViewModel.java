/*
 * Exposes LiveData from a ProductRepository created along with the view model, so observers keep
 * the same repository across configuration changes; both package-private getters just forward to
 * it.
 */
package apps.devpa.sofatv.SearchComplement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import apps.devpa.sofatv.Bollywood.Movie;

import java.util.List;

public class ProductViewModel extends ViewModel {

    private ProductRepository productRepository = new ProductRepository();

    LiveData<List<String>> getProductNameListLiveData(){
        return productRepository.getProductNameListMutableLiveData();
    }
    LiveData<Movie> getProductPriceLiveData(String productName){
        return productRepository.getProductPriceMutableLiveData(productName);
    }
}
